/*
 * Defines the argument-free navigation destination that shows WithdrawListScreen with the scope's
 * navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.withdraw.WithdrawListScreen

public object WithdrawListScreenDestination : BaseRoute(), DirectionDestinationSpec {
    override val route: String = "withdraw_list_screen"

    /**
     * There are no arguments, so the base route equals the full route string.
     */
    override val baseRoute: String = route

    /**
     * Returns the object itself as the Direction, because the route is already a complete path.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        WithdrawListScreen(destinationsNavigator)
    }

    override fun toString(): String {
        return "WithdrawListScreenDestination"
    }
}
