/*
 * Drives a screen for picking a number: the list of NumberItem is loaded from MemberRepository on
 * creation, and the user's selection is held as a string that can be paused or confirmed.
 * Confirming first checks real-name status through repository.info(). If the user is not verified,
 * an alert is shown whose confirm button raises goToRealNameAuth until resetGoToRealNameAuth
 * clears it. Otherwise a second alert asks for confirmation and then calls numberSet with the
 * current selection.
 */
package com.evdelin.gxwall.profile.shakenumber

import androidx.compose.ui.graphics.Color
import com.evdelin.gxwall.core.api.NumberItem
import com.evdelin.gxwall.core.repository.MemberRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.core.ui.UserState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 摇靓号 ViewModel
 */
@HiltViewModel
class ShakeNumberViewModel @Inject constructor(
    private val repository: MemberRepository
) : BaseViewModel() {

    /**
     * Replaced wholesale by refreshNumbers; pauseNumber rewrites only the matching item.
     */
    private val _numbers = MutableStateFlow<List<NumberItem>>(emptyList())
    val numbers: StateFlow<List<NumberItem>> = _numbers.asStateFlow()

    /**
     * An empty string means nothing is selected, and each successful refresh resets it to empty.
     */
    private val _selectedNumber = MutableStateFlow("")
    val selectedNumber: StateFlow<String> = _selectedNumber.asStateFlow()

    val colors = listOf(
        Color(0xFFB4D6FF),
        Color(0xFFFFB4B4),
        Color(0xFFB4FFB4),
        Color(0xFFFFE4B4),
        Color(0xFFE4B4FF)
    )

    // 实名跳转标志
    private val _goToRealNameAuth = MutableStateFlow(false)
    /**
     * Once the alert sets it, the flag stays true until resetGoToRealNameAuth runs.
     */
    val goToRealNameAuth: StateFlow<Boolean> = _goToRealNameAuth.asStateFlow()

    init {
        // Runs when the ViewModel is created, so the list starts loading before the screen asks
        // for it.
        refreshNumbers()
    }

    fun selectNumber(number: String) {
        _selectedNumber.value = number
    }

    /** 刷新靓号列表 */
    fun refreshNumbers() {
        // On success the selection is cleared as well, so a number from the old list cannot be
        // confirmed against the new one.
        launchWithDataWithoutLoading(
            block = { repository.numberGet() },
            successHandler = { numberList ->
                _numbers.value = numberList
                _selectedNumber.value = ""
            }
        )
    }

    /** 暂停当前选中的号码 */
    fun pauseNumber() {
        // The selection is read once here, so the request and the local update use the same number
        // even if the selection changes while the call runs.
        val number = _selectedNumber.value
        launchWithMessage(
            block = { repository.numberPause(number) },
            successHandler = {
                _numbers.value = _numbers.value.map { item ->
                    if (item.number == number) {
                        // pause 1 marks the number as paused in the local list.
                        item.copy(pause = 1)
                    } else item
                }
            }
        )
    }

    /** 检查实名状态（直接调用 info 接口） */
    private suspend fun checkRealNameStatus(): Boolean {
        val result = repository.info()
        // If the info call fails, the cached UserState is used instead; with no cached user, null
        // == 1 is false, so the user counts as not verified.
        return if (result.isSuccess) {
            // Only the second component is used, and it also refreshes the shared UserState.
            val (_, myInfo) = result.getOrThrow()
            UserState.updateUserInfo(myInfo)
            myInfo.realName == 1
        } else {
            UserState.userInfo.value?.realName == 1
        }
    }

    /** 确认号码前检查实名 */
    fun checkAndConfirmNumber(onSuccess: () -> Unit) {
        launch {
            // 检查实名状态（每次直接调 info 接口）
            if (!checkRealNameStatus()) {
                showRealNameAlert()
                return@launch
            }
            showConfirmNumberAlert(onSuccess)
        }
    }

    private fun showRealNameAlert() {
        showAlert(
            title = "需要实名后才能确认ID",
            message = "30分钟内完成实名该号码依然属于您，否则将释放该号码",
            confirmText = "去实名",
            dismissText = "取消",
            onConfirm = {
                _goToRealNameAuth.value = true
            }
        )
    }

    fun resetGoToRealNameAuth() {
        _goToRealNameAuth.value = false
    }

    private fun showConfirmNumberAlert(onSuccess: () -> Unit) {
        showAlert(
            title = "选择后将无法修改",
            message = "您确定要选择 ${_selectedNumber.value} 作为您的ID吗？",
            confirmText = "确定",
            dismissText = "再看看",
            onConfirm = { confirmNumber(onSuccess) }
        )
    }

    /** 确认选择号码 */
    fun confirmNumber(onSuccess: () -> Unit) {
        // The selection is read when the request runs, not when the alert was built.
        launchWithMessage(
            block = { repository.numberSet(_selectedNumber.value) },
            successHandler = {
                launch {
                    // Runs in its own coroutine, so onSuccess is called without waiting for the
                    // refresh.
                    repository.refreshUserInfo()
                }
                onSuccess()
            }
        )
    }
}
