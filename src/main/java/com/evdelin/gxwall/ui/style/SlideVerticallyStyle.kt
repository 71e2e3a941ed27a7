/*
 * Defines a base destination style that slides screens vertically over 300 ms. An opened screen
 * rises from the bottom while the previous one moves up a quarter of the height, and popping
 * reverses this. Each transition lambda returns null instead of its slide when the route on the
 * other side of the move is listed in disableAnimationDestinations. The animations are built once
 * per style instance.
 */
package com.evdelin.gxwall.ui.style

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.spec.DestinationStyle

abstract class SlideVerticallyStyle(private val disableAnimationDestinations: Array<String> = emptyArray()) : DestinationStyle.Animated() {
    private val animationSlideSpec = tween<IntOffset>(300)
    private val enterAnimation = slideInVertically(animationSpec = animationSlideSpec ) {fullHeight -> fullHeight }
    /**
     * With fullHeight 2400 this moves the old screen to -600.
     */
    private val exitAnimation = slideOutVertically(animationSpec =  animationSlideSpec) {fullHeight -> -fullHeight / 4 }
    private val popEnterAnimation = slideInVertically(animationSpec =  animationSlideSpec) {fullHeight -> -fullHeight / 4  }
    private val popExitAnimation = slideOutVertically(animationSpec =  animationSlideSpec) {fullHeight -> fullHeight }

    /**
     * initialState is the screen being left, while the exit lambdas read targetState, the screen
     * being shown. So both sides of a move that involves a listed route get null.
     */
    override val enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? =
        { if (this.initialState.destination.route in disableAnimationDestinations) null else enterAnimation }
    override val exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? =
        { if (this.targetState.destination.route in disableAnimationDestinations) null else exitAnimation }
    override val popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition?)? =
        { if (this.initialState.destination.route in disableAnimationDestinations) null else popEnterAnimation }
    override val popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition?)? =
        { if (this.targetState.destination.route in disableAnimationDestinations) null else popExitAnimation }
}
