/*
 * Bundles a carousel's settings into one immutable value: automatic advance, page animation
 * timing, and the look and placement of its indicators.
 */
package com.evdelin.gxwall.ui.components

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Being a data class, it yields variants via copy, e.g. copy(autoPlay = false). Defaults give a
 * 300 ms linear tween and 8 dp circular indicators at bottom center: white when active, white at
 * half alpha otherwise.
 */
data class CarouselConfig(
    val autoPlay: Boolean = true,
    val autoPlayInterval: Long = 3000L,
    val animationSpec: AnimationSpec<Float> = tween(
        durationMillis = 300,
        easing = LinearEasing
    ),
    val showIndicator: Boolean = true,
    val indicatorAlignment: Alignment = Alignment.BottomCenter,
    val indicatorSpacing: Dp = 8.dp,
    val indicatorSize: Dp = 8.dp,
    val indicatorShape: Shape = CircleShape,
    val activeIndicatorColor: Color = Color.White,
    val inactiveIndicatorColor: Color = Color.White.copy(alpha = 0.5f)
)
