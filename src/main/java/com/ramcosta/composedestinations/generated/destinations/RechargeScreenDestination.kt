/*
 * Registers the recharge screen as a destination without arguments under the constant route
 * recharge_screen. Showing it renders RechargeScreen with the scope's navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.recharge.RechargeScreen

object RechargeScreenDestination : BaseRoute(), DirectionDestinationSpec {
    /**
     * Returns the object itself as the Direction, since route is complete without any argument
     * values.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "recharge_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        RechargeScreen(
            navigator = destinationsNavigator
        )
    }

    override fun toString(): String = "RechargeScreenDestination"
}
