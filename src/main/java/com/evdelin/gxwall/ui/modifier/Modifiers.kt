/*
 * Adds a composable modifier that makes an element clickable with no press indication, by chaining
 * a clickable modifier with a null indication onto the receiver.
 */
package com.evdelin.gxwall.ui.modifier

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@Composable
fun Modifier.noRippleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier {
    // Remembered so one source survives recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    return then(Modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = onClick
    ))
}
