package com.evdelin.gxwall.ui.dialog

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textHint

/**
 * Asks to confirm message. Confirm calls onConfirm only, so the caller closes the dialog there;
 * cancel calls onCancel and then onDismissRequest, as outside taps do.
 */
@Composable
fun ConfirmDialog(
    title: String,
    message: String,
    confirmText: String = "确定",
    cancelText: String = "取消",
    onDismissRequest: () -> Unit,
    onConfirm: () -> Unit,
    onCancel: () -> Unit = {}
) {
    AlertDialog(
        onDismissRequest = onDismissRequest,
        containerColor = Color.White,
        title = { Text(title) },
        text = { Text(message) },
        dismissButton = {
            TextButton(onClick = {
                onCancel()
                onDismissRequest()
            }) { Text(cancelText, color = textHint) }
        },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText, color = primary) } }
    )
}
