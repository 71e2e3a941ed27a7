/*
 * Animates a pager to the given page on a low-bouncy, low-stiffness spring. It is private to this
 * file and, being suspend, must run in a coroutine.
 */
package com.evdelin.gxwall.demand

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerState

private suspend fun scrollToPage(pagerState:PagerState,page:Int){
    pagerState.animateScrollToPage(
        page = page,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioLowBouncy,
            stiffness = Spring.StiffnessLow
        )
    )
}
