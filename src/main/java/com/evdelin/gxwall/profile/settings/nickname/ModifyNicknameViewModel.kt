/*
 * Validates a nickname, sends it to MemberRepository, then refreshes UserState so the shared user
 * info carries the new name before success is reported.
 */
package com.evdelin.gxwall.profile.settings.nickname

import com.evdelin.gxwall.core.repository.MemberRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.core.ui.UserState
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class ModifyNicknameViewModel @Inject constructor(
    private val repository: MemberRepository
) : BaseViewModel() {

    fun updateNickname(nickname: String, onSuccess: () -> Unit) {
        // Checked before the login check, so blank input is reported even for a logged-out user.
        if (nickname.isBlank()) {
            showError("昵称不能为空")
            return
        }

        if (!UserState.isUserLoggedIn()) {
            showError("用户未登录")
            return
        }

        launchWithMessage(
            block = { repository.changeNickName(nickname) }
        ) {
            // A refresh failure only shows an error and skips onSuccess, so the caller does not
            // navigate away.
            UserState.refreshUserInfo(
                onSuccess = { onSuccess() },
                onError = { error ->
                    showError("昵称已更新，但刷新用户信息失败: ${error.message}")
                }
            )
        }
    }
}
