/*
 * A composable-function object that draws the given tip as white text with 16dp padding, usable
 * wherever a @Composable () -> Unit slot is expected.
 */
package com.evdelin.gxwall.publish.demand

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class CommonStartTipContent(
    private val tip: String,
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = tip,
            modifier = Modifier
                .padding(16.dp),
            color = Color.White,
        )

    }
}
