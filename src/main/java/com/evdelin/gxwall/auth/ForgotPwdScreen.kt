/*
 * Renders a two-step password reset flow backed by ForgotPwdViewModel, and the screen picks its
 * step from model.resetToken. While the token is empty, the screen asks for a phone number and a
 * verification code, plus name and ID card for users who are not logged in, and the first button
 * calls submitStep1. When the token is non-empty, the screen shows two password fields instead,
 * and its button calls submitStep2 with navigateUp as the completion callback. The back action
 * first returns from the password step to the first step, and only then leaves the screen.
 */
package com.evdelin.gxwall.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.core.ui.TopBarOptions
import com.evdelin.gxwall.core.ui.UserState
import com.evdelin.gxwall.core.util.SensitiveInfoUtil
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.components.InputPasswordField
import com.evdelin.gxwall.ui.components.InputTextField
import com.evdelin.gxwall.ui.components.InputVerificationCodeField
import com.evdelin.gxwall.ui.theme.background

@Composable
fun ForgotPwdScreen(navigator:DestinationsNavigator,model: ForgotPwdViewModel = hiltViewModel()){
    // Collected as Compose state, so the masked phone below recomposes whenever UserState.userInfo
    // emits a new value.
    val userInfo by UserState.userInfo.collectAsState()

    BaseScreenWithTopBar({

        // A non-empty token means the password step is on screen, so back clears the token to
        // return to the first step. From the first step, back pops the destination instead.
        if(!model.resetToken.isEmpty()) {
            model.resetToken=""
        }else{
            navigator.navigateUp()
        }

    }, options = TopBarOptions(title = if(UserState.isUserLoggedIn()) { "修改密码" }else{"找回密码"}, backgroundColor = background),
        backgroundColor = com.evdelin.gxwall.ui.theme.background,) {

        // An empty resetToken selects the identity and verification step, and any other value
        // selects the new-password step.
        if(model.resetToken.isEmpty()) {


            // Logged-in users skip name and ID card, so they verify with the phone and code only.
            if(!UserState.isUserLoggedIn()){
                Section {
                    InputTextField(
                        value = model.name,
                        onValueChange = { model.updateName(it) },
                        placeholder = "请输入您的姓名"
                    )
                    HorizontalDivider(thickness = 1.dp, color = Color(0xFFF5F7FA))
                    InputTextField(
                        value = model.idCard,
                        onValueChange = { model.updateIdCard(it) },
                        placeholder = "请输入您的身份证号"
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
            }

            Section {
                    // When logged in, the field shows the stored phone masked and is disabled, so
                    // updatePhone is not reached by typing. The userInfo!! requires userInfo to be
                    // non-null whenever isUserLoggedIn() is true; otherwise this throws during
                    // composition.
                    InputTextField(
                        value = if (UserState.isUserLoggedIn()) SensitiveInfoUtil.maskPhoneNumber(userInfo!!.phone) else model.phone,
                        onValueChange = {model.updatePhone(it)},
                        placeholder = "请输入手机号",
                        keyboardType = KeyboardType.Phone,
                        enabled = !UserState.isUserLoggedIn()
                    )
                    HorizontalDivider(thickness = 1.dp, color = Color(0xFFF5F7FA))
                    // The view model supplies the countdown value, and the field gets
                    // sendVerificationCode as its send action.
                    InputVerificationCodeField(
                        value = model.verificationCode,
                        onValueChange = { model.updateVerificationCode(it) },
                        placeholder = "请输入验证码",
                        countdown = model.countdown,
                        onSendVerificationCode = {
                            model.sendVerificationCode()
                        }
                    )
                }
            Spacer(modifier = Modifier.height(40.dp))
            // The screen does no validation of its own, so all checks on the first-step inputs
            // happen in submitStep1.
            ColorButton(
                text = "下一步",
                onClick = {model.submitStep1()},
                modifier = Modifier.padding(horizontal = 12.dp)
            )
        }else{
            Section {
                InputPasswordField(
                    value = model.newPassword,
                    onValueChange = { model.updateNewPassword(it) },
                    placeholder = "请输入新的密码"
                )
                HorizontalDivider(thickness = 1.dp, color = Color(0xFFF5F7FA))
                InputPasswordField(
                    value = model.confirmPassword,
                    onValueChange = { model.updateConfirmPassword(it) },
                    placeholder = "请再次输入密码"
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The 8–16 character letters-and-digits rule is only displayed here; this screen does
            // not check the passwords against it.
            Text(
                text = "新密码由8-16位数字和字母组成，区分大小写",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = Color(0xFF7A8088),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(40.dp))
            // Leaving the screen after a reset depends on submitStep2 invoking the passed lambda.
            // If it never calls it, the user stays on the password step.
            ColorButton(
                text = "完成",
                onClick = {model.submitStep2{navigator.navigateUp()}},
                modifier = Modifier.padding(horizontal = 12.dp)
            )

        }
    }
}

// White rounded card with outer padding on start, top and end
@Composable
private fun Section(content: @Composable ColumnScope.() -> Unit) {
    // Padding sits on an outer Column so the white rounded background is drawn inside the 12dp
    // margins and leaves them transparent. There is no bottom padding, so vertical gaps come from
    // the Spacers between sections.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 12.dp, end = 12.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(10.dp))
        ) {
            content()
        }
    }
}
