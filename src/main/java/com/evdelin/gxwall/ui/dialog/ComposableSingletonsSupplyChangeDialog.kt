/*
 * Keeps one shared, reassignable composable lambda that renders nothing.
 */
package com.evdelin.gxwall.ui.dialog

import androidx.compose.runtime.Composable

internal object ComposableSingletonsSupplyChangeDialog {
    @JvmField
    var lambda1: (@Composable () -> Unit) = {
    }
}
