/*
 * Exposes PromotionScreen as a destination reached by the constant route promotion_screen. There
 * are no arguments to parse, so Content only forwards the navigator, and invoke returns the object
 * as the Direction.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.promotion.PromotionScreen

public object PromotionScreenDestination : BaseRoute(), DirectionDestinationSpec  {
    override val route: String = "promotion_screen"
    override val baseRoute: String = route
    @Composable
    override fun DestinationScope<Unit>.Content() {
        PromotionScreen(destinationsNavigator)
    }

    public operator fun invoke(): Direction = this

    /**
     * Gives a readable name for logs instead of the default object identity string.
     */
    override fun toString(): String = "PromotionScreenDestination"
}
