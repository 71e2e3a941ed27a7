/*
 * Defines a shared composable lambda for a row slot that shows a small 12 sp text label.
 */
package com.evdelin.gxwall.postpage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsPostPageScreen {

    internal var lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = "发送",
            fontSize = 12.sp,
        )
    }
}
