/*
 * Shows a phone-binding form where the user enters a phone number and a verification code, both
 * held in a LoginViewModel that Hilt supplies unless one is passed in. Field edits go straight to
 * the model's update methods. Sending a code first sets the model's checked flag. The next button
 * hands the incoming token to the model's second login-by-code step. With a null navigator, back
 * and the later pops do nothing.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.core.ui.TopBarOptions
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.components.InputTextField
import com.evdelin.gxwall.ui.components.InputVerificationCodeField
import com.evdelin.gxwall.ui.theme.background

@Composable
fun BindPhoneNumberScreen(token: String, navigator: DestinationsNavigator? = null, model: LoginViewModel = hiltViewModel()) {
  BaseScreenWithTopBar(
    onBack = { navigator?.navigateUp() }, options = TopBarOptions(
      title = "绑定手机",
      backgroundColor = background
    ), backgroundColor = background
  ) {
    Section {
      // The field shows model.phone and forwards each edit to updatePhone, so the text on screen
      // is whatever the model stores.
      InputTextField(value = model.phone,
        onValueChange = { model.updatePhone(it) },
        placeholder = "请输入手机号",
        keyboardType = KeyboardType.Phone)
      HorizontalDivider(thickness = 1.dp, color = Color(0xFFF5F7FA))
      // The send action calls updateChecked(true) before sendVerificationCode, so the flag is
      // already set when sending runs; the countdown shown comes from the model.
      InputVerificationCodeField(
        value = model.verificationCode,
        onValueChange = { model.updateVerificationCode(it) },
        placeholder = "请输入验证码",
        countdown = model.countdown,
        onSendVerificationCode = { model.updateChecked(true); model.sendVerificationCode() }
      )
    }

    Spacer(Modifier.height(40.dp))

    // The token this screen was opened with is passed through unchanged. Both pops happen only
    // when the model invokes the callback.
    ColorButton("下一步", onClick = {
      model.loginByCodeStep2(
        token = token,
        callback = {
          // Leave both the bind screen and the login screen behind it
          navigator?.popBackStack()
          navigator?.popBackStack()
        }
      )
    }, modifier = Modifier.padding(horizontal = 12.dp), enabled = true)
  }
}

@Composable
private fun Section(
  content: @Composable ColumnScope.() -> Unit
) {
  // The outer Column adds the 12dp start, top and end margin, so the white rounded background
  // drawn by the inner Column sits inside that margin.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(start = 12.dp, top = 12.dp, end = 12.dp),
    content = {
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .background(Color.White, RoundedCornerShape(10.dp)),
        content = content
      )
    }
  )
}
