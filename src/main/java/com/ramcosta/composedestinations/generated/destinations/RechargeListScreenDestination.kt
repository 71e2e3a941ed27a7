/*
 * Registers the recharge list screen as a destination without arguments, whose route is the
 * constant recharge_list_screen. Showing it renders RechargeListScreen with the scope's navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.recharge.RechargeListScreen

object RechargeListScreenDestination : BaseRoute(), DirectionDestinationSpec {
    /**
     * Returns this object as the Direction, since the bare route already names the screen with
     * nothing to fill in.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "recharge_list_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        RechargeListScreen(
            navigator = destinationsNavigator
        )
    }

    override fun toString(): String = "RechargeListScreenDestination"
}
