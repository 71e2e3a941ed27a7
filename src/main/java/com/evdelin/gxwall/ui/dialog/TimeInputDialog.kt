/*
 * Shows a dialog that collects a validity period as a typed number plus a unit chosen elsewhere.
 * The typed text lives in local remembered state and leaves only through onConfirm. The unit
 * belongs to the caller, which swaps it when the unit label is tapped and passes the new one back
 * in.
 */
package com.evdelin.gxwall.ui.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdelin.gxwall.R
import com.evdelin.gxwall.ui.components.InputTextField
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.background
import com.evdelin.gxwall.ui.theme.textPrimary

/**
 * Asks for a validity period: a number and timeUnit, which a tap on the unit asks the caller to
 * replace (replaceTimeUnit). With the unit 长期有效 there is no number to type. Confirm passes the
 * typed number to onConfirm; cancel and outside taps call onDismiss.
 */
@Composable
fun TimeInputDialog(
    timeUnit: String,
    replaceTimeUnit: () -> Unit,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit
) {
    // This starts empty when the dialog enters the composition. It has no key, so it survives
    // changes of timeUnit, and switching units keeps the typed number.
    var input by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        containerColor = Color.White,
        title = { Text("有效期") },
        text = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // For 长期有效 only the field is hidden; input keeps its earlier text, and onConfirm
                // still receives that text.
                if (timeUnit != "长期有效") {
                    // A number keyboard is requested, and the resulting text, including an empty
                    // string, is what onConfirm receives.
                    InputTextField(input, { input = it }, placeholder = "请输入", Modifier.weight(1f), KeyboardType.Number, backgroundColor = background)
                }
                // The unit label and its arrow form one tap target. The dialog only reports the
                // tap and shows the new unit once the caller recomposes with it.
                Row(Modifier.padding(start = 12.dp).noRippleClickable(onClick = replaceTimeUnit), verticalAlignment = Alignment.CenterVertically) {
                    Text(timeUnit, color = textPrimary, fontSize = 16.sp)
                    Image(painterResource(R.drawable.ic_arrow_down_black), contentDescription = null, modifier = Modifier.size(16.dp))
                }
            }
        },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletonsTimeInputDialog.lambda1) },
        confirmButton = { TextButton(onClick = { onConfirm(input) }, content = ComposableSingletonsTimeInputDialog.lambda2) }
    )
}
