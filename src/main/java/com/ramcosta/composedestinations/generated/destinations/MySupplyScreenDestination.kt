/*
 * Makes MySupplyScreen reachable as a navigation destination with a fixed route and no arguments.
 * The object is both the destination spec and the Direction that callers hand to a navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.mysupply.MySupplyScreen

public object MySupplyScreenDestination : BaseRoute(), DirectionDestinationSpec  {
    override val route: String = "my_supply_screen"
    override val baseRoute: String = route
    @Composable
    override fun DestinationScope<Unit>.Content() {
        MySupplyScreen(destinationsNavigator)
    }

    /**
     * Returns the object itself, because a route with no arguments is already a complete
     * direction.
     */
    public operator fun invoke(): Direction = this

    override fun toString(): String = "MySupplyScreenDestination"
}
