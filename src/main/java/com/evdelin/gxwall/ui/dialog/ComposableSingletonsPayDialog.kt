/*
 * Holds one shared composable lambda whose body is empty, rendering nothing.
 */
package com.evdelin.gxwall.ui.dialog

import androidx.compose.runtime.Composable

internal object ComposableSingletonsPayDialog {
    @JvmField
    var lambda1: (@Composable () -> Unit) = {
    }
}
