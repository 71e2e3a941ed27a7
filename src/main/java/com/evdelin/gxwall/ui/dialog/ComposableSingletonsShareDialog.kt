/*
 * Holds one shared composable lambda with an empty body that draws nothing.
 */
package com.evdelin.gxwall.ui.dialog

import androidx.compose.runtime.Composable

internal object ComposableSingletonsShareDialog {
    @JvmField
    var lambda1: (@Composable () -> Unit) = {
    }
}
