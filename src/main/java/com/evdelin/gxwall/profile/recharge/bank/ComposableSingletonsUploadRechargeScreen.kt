package com.evdelin.gxwall.profile.recharge.bank

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

// Content of the confirm TextButton on the upload recharge screen.
internal val lambda1: @Composable RowScope.() -> Unit = {
    Text("确认")
}
