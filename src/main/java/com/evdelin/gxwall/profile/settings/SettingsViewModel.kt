/*
 * Settings actions that forward avatar change, logout and logoff to MemberRepository through
 * BaseViewModel launch helpers, passing the injected application Context to the avatar call.
 */
package com.evdelin.gxwall.profile.settings

import android.content.Context
import android.net.Uri
import com.evdelin.gxwall.core.repository.MemberRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val repository: MemberRepository,
    @ApplicationContext private val context: Context
) : BaseViewModel() {

    fun changeAvatar(avatar: Uri) {
        launchWithMessage(block = { repository.changeAvatar(avatar,context) }) {
            // The user info refresh sits in the trailing lambda given to launchWithMessage, apart
            // from the avatar change block.
            launch {
                repository.refreshUserInfo()
            }
        }
    }

    fun logout(callback: () -> Unit) {
        launchWithDataWithoutLoading({ repository.logout() }) {
            callback.invoke()
        }
    }

    /**
     * Same shape as logout: the caller's callback is invoked only inside the lambda handed over
     * after repository.logoff.
     */
    fun logoff(callback: () -> Unit) {
        launchWithDataWithoutLoading({ repository.logoff() }) {
            callback.invoke()
        }
    }

}
