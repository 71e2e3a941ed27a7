/*
 * Shows a fixed payment success page under a top bar: an icon, a title and a full-width button. It
 * takes no payment data, and both the back action and the button only pop one entry off the
 * navigation stack.
 */
package com.evdelin.gxwall.pay

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.R
import com.evdelin.gxwall.core.ui.BaseScreenWithTopBar
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * 支付成功页
 */
@Composable
fun PaySucScreen(navigator: DestinationsNavigator) {
    BaseScreenWithTopBar(onBack = { navigator.popBackStack() }, title = "支付成功") {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 40.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With no content description, accessibility services treat the icon as decorative;
            // the text below carries the message.
            Image(painter = painterResource(id = R.drawable.ic_pay_suc), contentDescription = null)
            Text("支付成功", color = textPrimary, fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            // Same action as the top-bar back, so finishing and going back lead to the same
            // screen.
            ColorButton("完成", onClick = { navigator.popBackStack() }, modifier = Modifier.fillMaxWidth())
        }
    }
}
