package com.evdelin.gxwall.auth

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope

import com.evdelin.gxwall.core.api.ChangePasswordRequest
import com.evdelin.gxwall.core.api.LostPasswordRequest
import com.evdelin.gxwall.core.api.LostPasswordToken
import com.evdelin.gxwall.core.repository.MemberRepository
import com.evdelin.gxwall.core.ui.BaseViewModel
import com.evdelin.gxwall.core.ui.UserState

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ForgotPwdViewModel @Inject constructor(
    private val repository: MemberRepository
) : BaseViewModel() {

    var name by mutableStateOf("")
        private set

    var idCard by mutableStateOf("")
        private set

    var phone by mutableStateOf("")
        private set

    var verificationCode by mutableStateOf("")
        private set

    var countdown by mutableIntStateOf(0)
        private set

    var newPassword by mutableStateOf("")
        private set

    var confirmPassword by mutableStateOf("")
        private set

    var resetToken by mutableStateOf<String>("")

    fun updateName(value: String) { name = value.trim() }
    fun updateIdCard(value: String) { idCard = value.trim() }
    /**
     * Any edit containing a non-digit or exceeding 11 characters is dropped whole, so the previous
     * value stays and a pasted number with spaces is ignored.
     */
    fun updatePhone(value: String) { if (value.length <= 11 && value.all { it.isDigit() }) phone = value }
    fun updateVerificationCode(value: String) { if (value.length <= 6 && value.all { it.isDigit() }) verificationCode = value }
    fun updateNewPassword(value: String) { newPassword = value }
    fun updateConfirmPassword(value: String) { confirmPassword = value }

    fun sendVerificationCode() {
        if (phone.length != 11) {
            showError("请输入正确的手机号")
            return
        }
        // While the 60-second countdown runs, further sends are ignored without an error.
        if (countdown > 0) return

        launchWithMessage(
            block = { repository.sendSms(phone) },
            successHandler = {
                startCountdown()
            }
        )
    }

    private fun validateStep1Form(): Boolean {
        // Logged-in users only need the phone and code; name and ID card are checked just for the
        // lost-password path.
        if (!UserState.isUserLoggedIn()) {
            if (name.isEmpty()) { showError("请输入姓名"); return false }
            if (idCard.isEmpty()) { showError("请输入身份证号"); return false }
        }
        if (phone.length != 11) { showError("请输入正确的手机号"); return false }
        if (verificationCode.length != 6) { showError("请输入6位验证码"); return false }
        return true
    }

    private fun validateStep2Form(): Boolean {
        val pwdRegex = "^[A-Za-z0-9]+$"
        // Accepts 8–16 ASCII letters and digits with at least one of each: "abc12345" passes,
        // while "abcdefgh" and "12345678" fail.
        if (newPassword.length !in 8..16 || !newPassword.matches(Regex(pwdRegex)) ||
            !(newPassword.any { it.isLetter() } && newPassword.any { it.isDigit() })) {
            showError("新密码由8-16位数字和字母组成，区分大小写")
            return false
        }
        if (newPassword != confirmPassword) {
            showError("两次输入的密码不一致")
            return false
        }
        return true
    }

    fun submitStep1() {
        if (!validateStep1Form()) return

        if (UserState.isUserLoggedIn()) {
            // 登录用户跳过第一步
            resetToken = "1"
            return
        }

        val request = LostPasswordRequest(
            cardName = name,
            cardNumber = idCard,
            phone = phone,
            code = verificationCode
        )

        launchWithMessage(
            block = { repository.lostPasswordStep1(request) },
            successHandler = { token: LostPasswordToken ->
                resetToken = token.token
            }
        )
    }

    fun submitStep2(onSuccess: () -> Unit) {
        if (!validateStep2Form()) return

        if (UserState.isUserLoggedIn()) {
            changePassword(onSuccess)
            return
        }

        lostPasswordStep2(onSuccess)
    }

    private fun changePassword(onSuccess: () -> Unit) {
        // Reuses the phone and code entered on step 1, since logged-in users never fetch a token.
        val request = ChangePasswordRequest(
            phone = phone,
            code = verificationCode,
            password = newPassword
        )

        launchWithMessage(
            block = { repository.changePassword(request) },
            successHandler = {
                resetForm()
                viewModelScope.launch {
                    delay(500)
                    onSuccess()
                }
            }
        )
    }

    private fun lostPasswordStep2(onSuccess: () -> Unit) {
        // Sends the token returned by step 1 instead of the phone and code.
        val request = LostPasswordRequest(
            token = resetToken,
            password = newPassword
        )

        launchWithMessage(
            block = { repository.lostPasswordStep2(request) },
            successHandler = {
                resetForm()
                viewModelScope.launch {
                    delay(500)
                    onSuccess()
                }
            }
        )
    }

    private fun resetForm() {
        name = ""
        idCard = ""
        phone = ""
        verificationCode = ""
        newPassword = ""
        confirmPassword = ""
        resetToken = ""
    }

    private fun startCountdown() {
        launch {
            // Counts 60 to 0 once per second; if the coroutine is cancelled or fails, the
            // countdown drops to 0 so sending is re-enabled.
            try {
                countdown = 60
                while (countdown > 0) {
                    delay(1000)
                    countdown--
                }
            } catch (e: Exception) {
                countdown = 0
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        countdown = 0
    }
}
