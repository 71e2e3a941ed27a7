/*
 * Draws a load-more area that shows a small Primary-colored spinner only while loading is true.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evdelin.gxwall.ui.theme.Primary

@Composable
fun DefaultLoadMoreRefreshIndicator(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // When not loading, the Box has no child and takes only the space its modifier gives it.
        if (loading) {
            // Its own Center alignment overrides the Box's TopStart default.
            CircularProgressIndicator(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                color = Primary,
                strokeWidth = 2.dp
            )
        }
    }
}
