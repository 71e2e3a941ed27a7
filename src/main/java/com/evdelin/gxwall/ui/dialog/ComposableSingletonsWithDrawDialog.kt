/*
 * Keeps a 14sp hint-colored 取消 label and a plainly styled 确认 label as shared RowScope composables.
 */
package com.evdelin.gxwall.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.evdelin.gxwall.ui.theme.textHint

internal object ComposableSingletonsWithDrawDialog {
    @JvmField
    var lambda1: (@Composable RowScope.() -> Unit) = {
        Text(text = "取消", fontSize = 14.sp, color = textHint)
    }
    @JvmField
    var lambda2: (@Composable RowScope.() -> Unit) = {
        Text(text = "确认")
    }
}
