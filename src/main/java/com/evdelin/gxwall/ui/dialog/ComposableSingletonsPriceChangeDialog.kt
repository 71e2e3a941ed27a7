/*
 * Exposes a single shared composable lambda that emits no UI.
 */
package com.evdelin.gxwall.ui.dialog

import androidx.compose.runtime.Composable

internal object ComposableSingletonsPriceChangeDialog {
    @JvmField
    var lambda1: (@Composable () -> Unit) = {
    }
}
