/*
 * Registers the swap screen as a navigation destination with no arguments, so its route is the
 * same as its base route. Calling invoke returns the object itself as the Direction, because there
 * are no values to fill into the path.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.swap.SwapScreen

public object SwapScreenDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute: String
        get() = "swap_screen"

    override val route: String
        get() = "swap_screen"

    public operator fun invoke(): Direction = this

    @Composable
    public override fun DestinationScope<Unit>.Content() {
        SwapScreen(
            navigator = destinationsNavigator
        )
    }

    public override fun toString(): String = "SwapScreenDestination"
}
