/*
 * Defines a base destination style that slides screens horizontally over 300 ms. An opened screen
 * enters from the right while the previous one drifts a quarter of the width left, and popping
 * reverses this. Each of the four transition lambdas returns null instead of its slide when the
 * route on the other side of the move is listed in disableAnimationDestinations. The animation
 * objects are built once per style instance and reused.
 */
package com.evdelin.gxwall.ui.style

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavBackStackEntry
import com.ramcosta.composedestinations.spec.DestinationStyle

abstract class SlideHorizontallyStyle(private val disableAnimationDestinations: Array<String> = emptyArray()) : DestinationStyle.Animated() {
    private val animationSlideSpec = tween<IntOffset>(300)
    private val enterAnimation = slideInHorizontally(animationSpec = animationSlideSpec ) {fullWidth -> fullWidth }
    /**
     * With fullWidth 1080 this moves the old screen to -270, so it does not leave the screen
     * entirely.
     */
    private val exitAnimation = slideOutHorizontally(animationSpec =  animationSlideSpec) {fullWidth -> -fullWidth / 4 }
    private val popEnterAnimation = slideInHorizontally(animationSpec =  animationSlideSpec) {fullWidth -> -fullWidth / 4  }
    private val popExitAnimation = slideOutHorizontally(animationSpec =  animationSlideSpec) {fullWidth -> fullWidth }

    /**
     * initialState is the screen being left, so arriving from a listed route yields null. The exit
     * lambdas instead read targetState, the screen being shown.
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
