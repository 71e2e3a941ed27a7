/*
 * Handles changing the member's phone number. Sending a code sets a 60-second countdown, which a
 * launched loop then ticks down. A successful change refreshes the shared user info before calling
 * the caller's callback.
 */
package com.evdelin.gxwall.profile.settings.phone

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import com.evdelin.gxwall.core.repository.MemberRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.core.ui.UserState
import javax.inject.Inject
import kotlinx.coroutines.delay

class ModifyPhoneViewModel @Inject constructor(
    private val repository: MemberRepository
) : BaseViewModel() {

    /**
     * Held in Compose state, so readers see each one-second tick; only this class can write it.
     */
    var countdown by mutableIntStateOf(0)
        private set

    fun sendVerificationCode(phone: String) {
        launchWithMessage(
            block = { repository.sendSms(phone) },
            successHandler = { 
                countdown = 60
                startCountdown()
            }
        )
    }

    // Ticks the resend countdown down once per second until it reaches zero
    private fun startCountdown() {
        launch(
            block = {
                while (countdown > 0) {
                    delay(1000)
                    countdown -= 1
                }
            }
        )
    }

    fun updatePhone(phone: String, code: String, onSuccess: () -> Unit) {
        launchWithMessage(
            block = { repository.changePhone(code, phone) },
            successHandler = { 
                UserState.refreshUserInfo()
                onSuccess() 
            }
        )
    }
}
