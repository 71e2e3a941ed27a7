/*
 * Declares the graph nested in the root graph that opens first, with its destinations defaulting
 * to MainSlideHorizontallyStyle transitions.
 */
package com.evdelin.gxwall.ui.navigation

import com.ramcosta.composedestinations.annotation.NavGraph
import com.ramcosta.composedestinations.annotation.RootGraph
import com.evdelin.gxwall.ui.style.MainSlideHorizontallyStyle

@NavGraph<RootGraph>(defaultTransitions = MainSlideHorizontallyStyle::class, start = true)
annotation class MainNavGraph
