/*
 * Bundles the composition's soft keyboard controller and focus manager so that callers can end
 * typing with one call.
 */
package com.evdelin.gxwall.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * hide() closes the soft keyboard and clears the focus, so the text field stops editing.
 */
class KeyboardController(private val keyboard: SoftwareKeyboardController?, private val focusManager: FocusManager) {
    fun hide() {
        // The keyboard controller is nullable where the composition provides none; then only the
        // focus is cleared.
        keyboard?.hide()
        focusManager.clearFocus()
    }
}

@Composable
fun rememberKeyboardController(): KeyboardController {
    val keyboard = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Keyed on both locals, so a new controller is built only when either of them changes.
    return remember(keyboard, focusManager) { KeyboardController(keyboard, focusManager) }
}
