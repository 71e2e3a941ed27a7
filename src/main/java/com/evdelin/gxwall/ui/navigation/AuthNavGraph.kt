/*
 * Declares a navigation graph nested in the root graph whose destinations default to
 * CommonSlideHorizontallyStyle transitions.
 */
package com.evdelin.gxwall.ui.navigation

import com.ramcosta.composedestinations.annotation.NavGraph
import com.ramcosta.composedestinations.annotation.RootGraph
import com.evdelin.gxwall.ui.style.CommonSlideHorizontallyStyle

/**
 * defaultTransitions类似于 destination 级的 DestinationStyle
 */
@NavGraph<RootGraph>(defaultTransitions = CommonSlideHorizontallyStyle::class)
annotation class AuthNavGraph
