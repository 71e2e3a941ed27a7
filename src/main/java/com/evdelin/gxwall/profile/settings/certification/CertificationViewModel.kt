/*
 * Loads the member's ID card result from MemberRepository into Compose state and derives masked
 * name, number and address strings from it. initContent fetches the result and, once it arrives,
 * sends a member whose cardManStatus and cardAutoStatus both differ from 1 to the real-name auth
 * screen. The success handler stores cardResult, runs the callback, then masks, so the callback
 * sees the new result but the old masked values.
 */
package com.evdelin.gxwall.profile.settings.certification

import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.ramcosta.composedestinations.generated.destinations.RealNameAuthScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.api.IdCardVO
import com.evdelin.gxwall.core.repository.MemberRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.core.util.SensitiveInfoUtil
import javax.inject.Inject

/**
 * 实名认证 ViewModel
 *
 * 职责：
 * - 获取并管理实名认证状态
 * - 处理敏感信息脱敏
 */
class CertificationViewModel @Inject constructor(
    private val memberRepository: MemberRepository
) : BaseViewModel() {

    // ---- State ----

    var cardResult: IdCardVO? by mutableStateOf(null)
        private set

    /**
     * Plain properties, not snapshot state, so assigning them alone triggers no recomposition.
     */
    var maskedCardName = ""
        private set

    var maskedCardNumber = ""
        private set

    var maskedCardAddress = ""
        private set

    // ---- Computed ----

    val isCertificated: Boolean
        get() = cardResult?.cardManStatus == 1 || cardResult?.cardAutoStatus == 1

    // ---- Functions ----

    fun initContent(navigator: DestinationsNavigator) {
        fetchCertificationInfo(
            callback = {
                if (!isCertificated) {
                    Log.e("xygg","111111111")
                    // Popping first replaces this screen, so going back from the auth screen skips
                    // it; a null cardResult also counts as uncertified here.
                    navigator.popBackStack()
                    navigator.navigate(RealNameAuthScreenDestination)
                } else {
                    Log.e("xygg","222222222")
                }
            }
        )
    }

    fun fetchCertificationInfo(callback: () -> Unit) {
        launchWithDataWithoutLoading(
            block = { memberRepository.idCardResult() },
            successHandler = { data ->
                cardResult = data
                callback()
                processSensitiveInfo()
            }
        )
    }

    private fun processSensitiveInfo() {
        cardResult?.let { card ->
            maskedCardName = SensitiveInfoUtil.maskName(card.cardName)
            maskedCardNumber = SensitiveInfoUtil.maskIdNumber(card.cardNumber)
            maskedCardAddress = SensitiveInfoUtil.maskAddress(card.cardAddress)
        }
    }
}
