/*
 * Supplies two RowScope labels as shared fields: 取消 at 14sp in the hint color, and 确认 in default
 * styling.
 */
package com.evdelin.gxwall.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.evdelin.gxwall.ui.theme.textHint

internal object ComposableSingletonsTimeInputDialog {
    @JvmField
    var lambda1: (@Composable RowScope.() -> Unit) = {
        Text(text = "取消", fontSize = 14.sp, color = textHint)
    }
    @JvmField
    var lambda2: (@Composable RowScope.() -> Unit) = {
        Text(text = "确认")
    }
}
