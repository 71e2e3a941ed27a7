/*
 * Draws the consent row: a checkbox, a tappable lead-in text, and two links styled in the primary
 * color.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evdelin.gxwall.ui.modifier.noRippleClickable
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textHint

/**
 * Check box with 我已阅读并同意《用户协议》和《隐私政策》. A tap on the box or the text passes the flipped
 * value to onCheckedChange; each title opens its document through its own callback.
 */
@Composable
fun AgreementText(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    onUserAgreementClick: () -> Unit = {},
    onPrivacyPolicyClick: () -> Unit = {}
) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        // The value CustomCheckbox reports is ignored and !checked is sent instead, so the box
        // changes only when the caller passes back a new checked value.
        CustomCheckbox(checked = checked, onCheckedChange = { onCheckedChange(!checked) })
        // The lead-in text toggles the box as well, which makes the tap target larger than the box
        // alone.
        Text("我已阅读并同意", Modifier.padding(start = 4.dp).noRippleClickable { onCheckedChange(!checked) }, color = textHint, fontSize = 12.sp)
        // The titles are separate tap targets that never toggle the box; by default they do
        // nothing.
        Text("《用户协议》", Modifier.noRippleClickable(onClick = onUserAgreementClick), color = primary, fontSize = 12.sp)
        Text("和", color = textHint, fontSize = 12.sp)
        Text("《隐私政策》", Modifier.noRippleClickable(onClick = onPrivacyPolicyClick), color = primary, fontSize = 12.sp)
    }
}
