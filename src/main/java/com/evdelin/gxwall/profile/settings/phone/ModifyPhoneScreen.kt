/*
 * Renders a form for changing the account's phone number, with a phone field capped at 11
 * characters, a verification-code field capped at 6 with a send-code control, and a confirm
 * button. Both inputs live in local Compose state. The send control passes the current phone to
 * the view model's sendVerificationCode. Confirm passes phone and code to updatePhone, together
 * with a lambda that navigates back. The confirm button stays disabled until the phone has exactly
 * 11 characters and the code exactly 6.
 */
package com.evdelin.gxwall.profile.settings.phone

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.components.InputTextField
import com.evdelin.gxwall.ui.components.InputVerificationCodeField
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * The view model defaults to a Hilt-provided instance, so a caller normally passes only the
 * navigator.
 */
@Composable
fun ModifyPhoneScreen(
    navigator: DestinationsNavigator,
    model: ModifyPhoneViewModel = hiltViewModel()
) {
    // remember keeps these values across recompositions only, and they start empty again whenever
    // this composable re-enters the composition.
    var phone by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    BaseScreenWithTopBar(
        onBack = { navigator.navigateUp() },
        title = "修改手机号码"
    ) {
        Column(
            modifier = androidx.compose.ui.Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .padding(top = 10.dp),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start
        ) {
            Text(
                "手机号",
                modifier = androidx.compose.ui.Modifier
                    .padding(vertical = 10.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                color = textPrimary
            )
            Card(
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 0.dp
                )
            ) {
                InputTextField(
                    value = phone,
                    onValueChange = { value ->
                        if (value.length <= 11) {
                            // An edit longer than 11 characters is dropped whole, so pasting a
                            // 12-character string keeps the previous value rather than truncating
                            // it. The Number keyboard type is only a hint, so nothing here filters
                            // non-digit characters.
                            phone = value
                        }
                    },
                    placeholder = "请输入手机号码",
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                    keyboardType = androidx.compose.ui.text.input.KeyboardType.Number
                )
            }
            Text(
                "验证码",
                modifier = androidx.compose.ui.Modifier
                    .padding(vertical = 10.dp),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                color = textPrimary
            )
            Card(
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = Color.White),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 0.dp
                )
            ) {
                Row(
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                    horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Start
                ) {
                    // The field reads model.countdown on each recomposition. Its send action reads
                    // phone at the moment of the tap, with no length check in this screen.
                    InputVerificationCodeField(
                        value = code,
                        onValueChange = { value ->
                            if (value.length <= 6) {
                                // The same whole-edit rule applies here with a limit of 6, so a
                                // 7-character paste leaves the old code in place.
                                code = value
                            }
                        },
                        placeholder = "请输入验证码",
                        modifier = androidx.compose.ui.Modifier.weight(1f),
                        countdown = model.countdown,
                        onSendVerificationCode = { model.sendVerificationCode(phone) }
                    )
                }
            }
            // This fixed 48dp gap separates the inputs from the confirm button.
            Spacer(Modifier.height(48.dp))
            // The input caps mean neither value can exceed its limit, so equality is the only
            // passing case. For example, a 10-character phone with a 6-character code keeps the
            // button disabled.
            ColorButton(
                text = "确认",
                onClick = {
                    model.updatePhone(phone, code) {
                        // Navigation back happens only if updatePhone invokes this lambda, so
                        // whatever it does on failure leaves the user on this screen.
                        navigator.navigateUp()
                    }
                },
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                enabled = phone.length == 11 && code.length == 6
            )
        }
    }
}
