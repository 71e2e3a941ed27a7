/*
 * Holds one shared composable lambda that draws nothing when invoked.
 */
package com.evdelin.gxwall.ui.dialog

import androidx.compose.runtime.Composable

internal object ComposableSingletonsBottomSheetDialog {
    @JvmField
    var lambda1: (@Composable () -> Unit) = {
    }
}
