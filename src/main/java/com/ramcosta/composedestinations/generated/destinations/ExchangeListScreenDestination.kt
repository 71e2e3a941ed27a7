/*
 * Describes the exchange-list screen as a navigation destination with no arguments. Its route is
 * just the base string, invoke hands back the object itself as the Direction, and Content shows
 * ExchangeListScreen with the navigator from the scope.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.exchange.ExchangeListScreen

object ExchangeListScreenDestination : BaseRoute(), DirectionDestinationSpec {

    override val baseRoute = "exchange_list_screen"

    override val route =
        baseRoute

    /**
     * The object can serve as its own Direction because its route has no placeholders to fill.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ExchangeListScreen(
            navigator = destinationsNavigator,
        )
    }

    /**
     * Fixed readable name instead of the default object identity string.
     */
    override fun toString() : String {
        return "ExchangeListScreenDestination"
    }
}
