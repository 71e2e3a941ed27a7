package com.evdelin.gxwall

import androidx.compose.runtime.Composable

// Content shown by MainActivity.
internal val `lambda1`: @Composable () -> Unit = {
    GxWallApp()
}
