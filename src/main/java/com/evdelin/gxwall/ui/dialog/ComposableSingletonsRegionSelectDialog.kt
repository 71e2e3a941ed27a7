/*
 * Provides two RowScope text labels as shared fields: 取消 in textSecondary and 确定 in primary, both
 * at 16sp.
 */
package com.evdelin.gxwall.ui.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.evdelin.gxwall.ui.theme.primary
import com.evdelin.gxwall.ui.theme.textSecondary

internal object ComposableSingletonsRegionSelectDialog {
    @JvmField
    var lambda1: (@Composable RowScope.() -> Unit) = {
        Text(text = "取消", fontSize = 16.sp, color = textSecondary)
    }
    @JvmField
    var lambda2: (@Composable RowScope.() -> Unit) = {
        Text(text = "确定", fontSize = 16.sp, color = primary)
    }
}
