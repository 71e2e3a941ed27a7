package com.ramcosta.composedestinations.result

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Allows handling all cases of a [OpenResultRecipient] without having to use
 * `when (result) {...}`.
 */
@Composable
fun <R> OpenResultRecipient<R>.onResult(
    onCancelled: () -> Unit = { },
    onValue: (R) -> Unit,
) {
    // The handler is remembered and keyed on both callbacks, so a new lambda is built only when
    // either callback instance changes, not on every recomposition.
    onNavResult(
        remember(onCancelled, onValue) {
            { result: NavResult<R> ->
                when (result) {
                    NavResult.Canceled -> onCancelled()
                    is NavResult.Value -> onValue(result.value)
                }
            }
        }
    )
}
