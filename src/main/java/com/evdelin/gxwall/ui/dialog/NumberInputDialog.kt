package com.evdelin.gxwall.ui.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import com.evdelin.gxwall.ui.components.InputTextField
import com.evdelin.gxwall.ui.theme.background

/**
 * Asks for a number, starting from defaultValue, with content (a tip or an error) below the field.
 * Confirm passes the typed text to onConfirm and leaves closing to the caller; cancel and outside
 * taps call onDismiss.
 */
@Composable
fun NumberInputDialog(
    title: String,
    defaultValue: String = "",
    content: @Composable () -> Unit = {},
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit
) {
    var input by remember { mutableStateOf(defaultValue) }
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = Color.White,
        title = { Text(title) },
        text = {
            Column {
                InputTextField(input, { input = it }, placeholder = "请输入", keyboardType = KeyboardType.Decimal, backgroundColor = background)
                content()
            }
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsNumberInputDialog.lambda1) },
        confirmButton = { TextButton(onClick = { onConfirm(input) }, content = ComposableSingletonsNumberInputDialog.lambda2) }
    )
}
