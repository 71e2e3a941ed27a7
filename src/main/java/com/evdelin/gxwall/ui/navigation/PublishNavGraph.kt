/*
 * Declares another graph nested in the root graph, with CommonSlideHorizontallyStyle as its
 * destinations' default transitions.
 */
package com.evdelin.gxwall.ui.navigation

import com.ramcosta.composedestinations.annotation.NavGraph
import com.ramcosta.composedestinations.annotation.RootGraph
import com.evdelin.gxwall.ui.style.CommonSlideHorizontallyStyle

@NavGraph<RootGraph>(defaultTransitions = CommonSlideHorizontallyStyle::class)
annotation class PublishNavGraph
