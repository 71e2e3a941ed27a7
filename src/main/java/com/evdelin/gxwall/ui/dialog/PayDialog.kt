/*
 * Shows a full-height bottom sheet of payment methods, one selected at a time, and hands the
 * chosen method code to the caller. The selection is remembered state inside the sheet content and
 * starts at balance. PayItem rows only report taps, and the pay button reads the current code.
 * Confirming does not close the sheet, so the caller decides whether to stop showing it.
 */
package com.evdelin.gxwall.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdelin.gxwall.R
import com.evdelin.gxwall.ui.components.ColorButton
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * Bottom sheet to choose how to pay: 1 balance, 2 Alipay or 4 WeChat, the pay methods the server
 * takes. 去支付 passes the chosen one to onConfirm; the close icon and dismissing call onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PayDialog(onDismiss: () -> Unit, onConfirm: (Int) -> Unit) {
    // skipPartiallyExpanded opens the sheet straight to its full height instead of stopping at a
    // half-expanded state.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.fillMaxWidth(),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        containerColor = Color.White,
        dragHandle = ComposableSingletonsPayDialog.lambda1
    ) {
        // Remembered inside the sheet content, so it restarts at 1 (balance) whenever the sheet is
        // composed afresh.
        var payType by remember { mutableIntStateOf(1) }
        // navigationBarsPadding keeps the rows and the pay button above the system navigation bar.
        Column(Modifier.fillMaxWidth().padding(horizontal = 12.dp).navigationBarsPadding()) {
            // The Box overlays the title and the close icon, so the title stays centred while the
            // icon is pinned to the end.
            Box(Modifier.fillMaxWidth().height(48.dp), contentAlignment = Alignment.Center) {
                Text("选择支付方式", style = TextStyle(color = textPrimary, fontSize = 16.sp, fontWeight = FontWeight.SemiBold))
                Image(
                    painter = painterResource(R.drawable.ic_pay_close),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp).align(Alignment.CenterEnd).noRippleClickable(onClick = onDismiss)
                )
            }
            // Each row passes its own code, and a tap only writes payType; recomposition then
            // moves the check mark. For example, tapping the third row sets 4, so only that row
            // gets selected = true.
            PayItem(R.drawable.ic_wallet_pay, "余额支付", payType == 1, onItemClick = { payType = 1 })
            PayItem(R.drawable.ic_alipay, "支付宝支付", payType == 2, onItemClick = { payType = 2 })
            PayItem(R.drawable.ic_wxpay, "微信支付", payType == 4, onItemClick = { payType = 4 })
            // The button hands over the current code only; the sheet stays up until the caller
            // stops showing it.
            ColorButton(text = "去支付", onClick = { onConfirm(payType) }, modifier = Modifier.padding(vertical = 12.dp), shape = CircleShape)
        }
    }
}

/**
 * One pay method row: icon, name, and a round check mark when selected.
 */
@Composable
fun PayItem(icon: Int, text: String, selected: Boolean, onItemClick: () -> Unit) {
    // The whole 52dp row is the tap target, and the weighted name pushes the check mark to the
    // end.
    Row(Modifier.fillMaxWidth().height(52.dp).noRippleClickable(onClick = onItemClick), verticalAlignment = Alignment.CenterVertically) {
        Image(painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp))
        Text(text, Modifier.padding(start = 8.dp).weight(1f), color = textPrimary, fontSize = 14.sp)
        Image(
            painterResource(if (selected) R.drawable.ic_checkbox_round_checked else R.drawable.ic_checkbox_round_uncheck),
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
    }
}
