/*
 * Builds the login panel. It has a tab row that switches between phone-code and account-password
 * modes, a form for the chosen mode that cross-fades when the mode changes, a login button, an
 * agreement checkbox with links, and third-party and guest entries. The selected mode and the
 * checkbox are MutableStates owned by the caller, while field values are read from LoginViewModel
 * and edits go to its update methods. Every navigation goes through the nullable navigator with
 * ?., so with a null navigator those taps do nothing.
 */
package com.evdelin.gxwall.auth

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.ramcosta.composedestinations.generated.NavGraphs
import com.ramcosta.composedestinations.generated.destinations.ForgotPwdScreenDestination
import com.ramcosta.composedestinations.generated.destinations.WebScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.di.NetworkModule
import com.evdelin.gxwall.ui.components.AgreementText
import com.evdelin.gxwall.ui.components.ColorButton

/**
 * Tab clicks and checkbox toggles write straight into the caller's MutableStates, so the caller
 * sees each change and recomposes with it; invoke takes a ColumnScope and is meant to be called
 * from inside a Column.
 */
internal class LoginContainerContent(
    private val selectedType: MutableState<LoginType>,
    private val viewModel: LoginViewModel,
    private val navigator: DestinationsNavigator?,
    private val isChecked: MutableState<Boolean>,
    private val onLoginSuccess: () -> Unit
) {
    @Composable
    fun invoke(scope: ColumnScope) {
        // 登录类型选择
        LoginTypeContainer(selectedType = selectedType.value) {
            LoginTypeTab(
                text = "手机号登录",
                selected = selectedType.value == LoginType.PHONE,
                onClick = { selectedType.value = LoginType.PHONE }
            )
            LoginTypeTab(
                text = "账号密码登录",
                selected = selectedType.value == LoginType.ACCOUNT,
                onClick = { selectedType.value = LoginType.ACCOUNT }
            )
        }

        // 登录表单
        Crossfade(
            targetState = selectedType.value,
            animationSpec = tween(300)
        ) { type ->

            scope.LoginFormContainer(type) {
                // Here type is the Crossfade target, so during the 300 ms fade the outgoing form
                // is drawn with the old mode and the incoming one with the new mode.
                when (type) {
                    LoginType.PHONE -> {
                        PhoneLoginForm(
                            phone = viewModel.phone,
                            onPhoneChange = viewModel::updatePhone,
                            verificationCode = viewModel.verificationCode,
                            onVerificationCodeChange = viewModel::updateVerificationCode,
                            codeLength = viewModel.countdown, // 从ViewModel获取
                            onSendVerificationCode = viewModel::sendVerificationCode
                        )
                    }

                    LoginType.ACCOUNT -> {
                        AccountLoginForm(
                            account = viewModel.account,
                            onAccountChange = viewModel::updateAccount,
                            password = viewModel.password,
                            onPasswordChange = viewModel::updatePassword,
                            onForgotPassword = {
                                navigator?.navigate(ForgotPwdScreenDestination)
                            }
                        )
                    }
                }

                Spacer(modifier = Modifier.height(32.dp))

                // 登录按钮
                val isLoginEnabled = if (isChecked.value) {
                    // The button is enabled only when the agreement is checked and both fields of
                    // the mode are non-empty; for example, checked with an account filled in but
                    // an empty password gives false. This reads selectedType.value, not type, so
                    // both fading copies use the newly selected mode.
                    when (selectedType.value) {
                        LoginType.PHONE -> viewModel.phone.isNotEmpty() && viewModel.verificationCode.isNotEmpty()
                        LoginType.ACCOUNT -> viewModel.account.isNotEmpty() && viewModel.password.isNotEmpty()
                    }
                }else false


                ColorButton(
                    text = "登录",
                    onClick = {
                        viewModel.login(selectedType.value) {
                            // After a successful login the caller's handler runs first and then
                            // the screen is popped; with a null navigator only the handler runs.
                            onLoginSuccess();navigator?.popBackStack()
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = isLoginEnabled
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The toggle flips the state first, so updateChecked receives the new value. The
                // two links open the web screen at baseUrl plus an article path, one for the
                // service agreement and one for the privacy agreement, each with its own title.
                AgreementText(
                    modifier = Modifier.fillMaxWidth(),
                    checked = isChecked.value,
                    onCheckedChange = {
                        isChecked.value = !isChecked.value
                        viewModel.updateChecked(isChecked.value)
                    },
                    onUserAgreementClick = {
                        navigator?.navigate(WebScreenDestination(NetworkModule.baseUrl() + "other/articleView?articleCode=serviceAgreement", "用户协议"))
                    },
                    onPrivacyPolicyClick = {
                        navigator?.navigate(WebScreenDestination(NetworkModule.baseUrl() + "other/articleView?articleCode=privacyAgreement", "隐私政策"))
                    })
                Spacer(modifier = Modifier.height(32.dp))
                // This weighted spacer takes whatever space is left after the fixed 32 dp gap,
                // pushing the third-party row to the end of the container.
                Spacer(modifier = Modifier.weight(1f))
                // 第三方登录
                ThirdPartyLogin(
                    onWechatLogin = { viewModel.wechatLogin() },
                    onGuestLogin = {
                        navigator?.navigate(NavGraphs.root)
                    }
                )

            }
        }
    }
}
