package com.evdelin.gxwall.ui.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Asks to confirm a withdrawal of amount. Confirm calls onConfirm; cancel and outside taps call
 * onDismiss.
 */
@Composable
fun WithDrawDialog(amount: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = Color.White,
        title = { Text("提现") },
        text = { Text("确认提现￥$amount？") },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsWithDrawDialog.lambda1) },
        confirmButton = { TextButton(onClick = onConfirm, content = ComposableSingletonsWithDrawDialog.lambda2) }
    )
}
