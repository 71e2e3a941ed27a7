/*
 * Records the user's privacy consent by setting its agreed flag to true.
 */
package com.evdelin.gxwall

import com.evdelin.gxwall.core.privacy.PrivacyManager

suspend fun agreePrivacy(
    privacyManager: PrivacyManager
) {
    privacyManager.setPrivacyAgreed(true)
}
