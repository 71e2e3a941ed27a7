/*
 * Scrolls card images endlessly from right to left. The first overload lays out several copies of
 * the image strip, each shifted one strip width further right, and moves all of them by one shared
 * animated offset. That offset runs from zero to minus one strip width and then restarts, so the
 * jump back lands the copies exactly where their neighbours were. The second overload turns an
 * aspect ratio into a height and hands everything to the first.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.evdelin.gxwall.core.api.CardListBean
import kotlin.math.ceil

@Composable
fun MarqueeCarousel(
    images: List<CardListBean>,
    itemWidth: Dp = 120.dp,
    itemHeight: Dp = 80.dp,
    spacing: Dp = 12.dp,
    durationMillis: Int = 20000,
    modifier: Modifier = Modifier
) {
    // With no images nothing is drawn, and the strip width below can never be zero.
    if (images.isEmpty()) return

    val density = LocalDensity.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp.dp
    val totalItemWidth = itemWidth + spacing
    // For example, 5 images at 120dp plus 12dp spacing on a density of 2 give 132dp × 2 × 5 =
    // 1320px.
    val singleCycleWidthPx = with(density) { totalItemWidth.toPx() } * images.size
    // Copies of the image strip needed to keep the screen filled while scrolling one cycle.
    val repeatCount = remember(screenWidthDp, itemWidth, spacing) {
        // For example, a 400dp screen with 132dp per item gives ceil(3.03) = 4, plus 5 images, so
        // 9 copies.
        ceil(screenWidthDp.value / totalItemWidth.value).toInt() + images.size
    }

    val infiniteTransition = rememberInfiniteTransition(label = "marquee")

    // The linear easing keeps the scroll speed constant, so the restart from the end value to zero
    // shows no visible pause.
    val offsetX by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = -singleCycleWidthPx,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = durationMillis, easing = LinearEasing)
        ),
        label = "marquee"
    )

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(itemHeight)
    ) {
        for (copyIndex in 0 until repeatCount) {
            // Copy k starts k strip widths to the right of the shared offset, and the result is
            // converted back to dp for Modifier.offset.
            val baseOffset = with(density) {
                (offsetX + copyIndex * singleCycleWidthPx).toDp()
            }
            // Unbounded width lets each strip measure wider than the Box instead of being squeezed
            // to the screen width.
            Row(
                modifier = Modifier
                    .wrapContentWidth(align = Alignment.Start, unbounded = true)
                    .offset(x = baseOffset)
                    .padding(horizontal = (spacing / 2), vertical = 0.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Padding on both sides makes each image take itemWidth plus spacing, which
                // matches the per-item width used for the strip length.
                images.forEach { img ->
                    AsyncImage(
                        model = img.cardImage,
                        contentDescription = null,
                        contentScale = ContentScale.Crop,
                        modifier = Modifier
                            .padding(horizontal = (spacing / 2), vertical = 0.dp)
                            .width(itemWidth)
                            .height(itemHeight)
                            .clip(RoundedCornerShape(8.dp))
                    )
                }
            }
        }
    }
}

/**
 * With the defaults, 120dp divided by 1.5 gives an 80dp height, the same as the first overload's
 * default.
 */
@Composable
fun MarqueeCarousel(
    images: List<CardListBean>,
    itemWidth: Dp = 120.dp,
    aspectRatio: Float = 1.5f,
    spacing: Dp = 12.dp,
    durationMillis: Int = 20000,
    modifier: Modifier = Modifier
) {
    // Item height is derived from the width and the aspect ratio.
    MarqueeCarousel(
        images = images,
        itemWidth = itemWidth,
        itemHeight = itemWidth / aspectRatio,
        spacing = spacing,
        durationMillis = durationMillis,
        modifier = modifier
    )
}
