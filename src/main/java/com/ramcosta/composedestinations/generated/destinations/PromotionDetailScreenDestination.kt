/*
 * Makes PromotionDetailScreen a destination without arguments. Its single route string doubles as
 * baseRoute, and the object returns itself from invoke, so it can be passed straight to a
 * navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.promotion.detail.PromotionDetailScreen

public object PromotionDetailScreenDestination : BaseRoute(), DirectionDestinationSpec  {
    override val route: String = "promotion_detail_screen"
    override val baseRoute: String = route
    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The screen receives only the navigator, because this destination carries no arguments.
        PromotionDetailScreen(destinationsNavigator)
    }

    public operator fun invoke(): Direction = this

    override fun toString(): String = "PromotionDetailScreenDestination"
}
