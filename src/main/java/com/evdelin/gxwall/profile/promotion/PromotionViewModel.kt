/*
 * Backs the promotion screen. fetchPromotionInfo loads the ratio data into promotionInfo, and
 * promotionStatus sends a new on/off status to the repository. checked starts from the cached
 * user's proStatus and changes only after the server accepts a new status. The user info is then
 * refreshed so that the cached user matches the switch.
 */
package com.evdelin.gxwall.profile.promotion

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.evdelin.gxwall.core.api.MemberVO
import com.evdelin.gxwall.core.api.PromotionRatioVO
import com.evdelin.gxwall.core.repository.MemberRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.core.ui.UserState

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class PromotionViewModel @Inject constructor(
    private val repository: MemberRepository
) : BaseViewModel() {

    private val _promotionInfo = MutableStateFlow<PromotionRatioVO?>(null)
    val promotionInfo: StateFlow<PromotionRatioVO?> = _promotionInfo
    
    /**
     * A proStatus of 1 starts the switch on; a missing user or any other value starts it off.
     */
    var checked: MutableState<Boolean> = mutableStateOf((UserState.userInfo.value as MemberVO?)?.proStatus == 1)

    fun fetchPromotionInfo() {
        launchWithData(
            block = { repository.promotionRatio() },
            successHandler = {
                _promotionInfo.value = it
            }
        )
    }

    /**
     * Passing 1 sets checked to true and any other value sets it to false, only in the success
     * handler, so a failed call leaves checked unchanged.
     */
    fun promotionStatus(status: Int) {
        launchWithDataWithoutLoading(
            block = { repository.promotionStatus(status) },
            successHandler = {
                checked.value = status == 1
                UserState.refreshUserInfo {}
            }
        )
    }
}
