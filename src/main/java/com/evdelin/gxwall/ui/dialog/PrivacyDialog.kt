/*
 * Shows a modal consent dialog with buttons for the terms and privacy documents and an
 * agree/disagree choice, passing each click straight to the caller's callbacks. The dialog keeps
 * no result of its own, so the caller must decide what each choice does, including removing the
 * dialog from composition.
 */
package com.evdelin.gxwall.ui.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
fun PrivacyDialog(
    onAgree: () -> Unit,
    onDisagree: () -> Unit,
    onService: () -> Unit,
    onPrivacy: () -> Unit
) {
    var readState by remember { mutableStateOf(false) }
    // The dialog cannot be dismissed from outside; the user must agree or disagree.
    Dialog(onDismissRequest = {}) {
        // A white card inset 24dp on every side and filling the remaining width.
        Surface(
            modifier = Modifier.fillMaxWidth().padding(24.dp),
            shape = MaterialTheme.shapes.medium,
            color = Color.White
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                // These document links do not close the dialog, so it stays shown unless the
                // caller removes it.
                Row {
                    TextButton(onClick = onService) { Text("Terms of Service") }
                    TextButton(onClick = onPrivacy) { Text("Privacy Policy") }
                }
                // Disagree is placed before Agree in this row.
                Row {
                    TextButton(onClick = onDisagree) { Text("Disagree") }
                    TextButton(onClick = onAgree) { Text("Agree") }
                }
            }
        }
    }
}

@Composable
fun PrivacyDialogPreview() {
    // Every callback is a no-op here, so the buttons do nothing.
    PrivacyDialog({}, {}, {}, {})
}
