/*
 * Reads the stored privacy-consent flag and writes it into Compose state, so composables reading
 * it recompose.
 */
package com.evdelin.gxwall

import androidx.compose.runtime.MutableState
import com.evdelin.gxwall.core.privacy.PrivacyManager

suspend fun loadPrivacyAgreed(
    privacyManager: PrivacyManager,
    isPrivacyAgreed: MutableState<Boolean>
) {
    isPrivacyAgreed.value = privacyManager.getPrivacyAgreed()
}
