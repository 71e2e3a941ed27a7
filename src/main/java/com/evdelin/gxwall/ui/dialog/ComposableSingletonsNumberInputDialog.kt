/*
 * Keeps three text composables as shared mutable fields: two RowScope labels and one receiver-less
 * text.
 */
package com.evdelin.gxwall.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.evdelin.gxwall.ui.theme.textHint

internal object ComposableSingletonsNumberInputDialog {
    @JvmField
    var lambda1: (@Composable RowScope.() -> Unit) = {
        Text(text = "取消", fontSize = 14.sp, color = textHint)
    }
    @JvmField
    var lambda2: (@Composable RowScope.() -> Unit) = {
        Text(text = "确认")
    }
    @JvmField
    var lambda3: (@Composable () -> Unit) = {
        Text(text = "6666")
    }
}
