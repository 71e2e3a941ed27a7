/*
 * Defines the argument-free navigation destination that shows WithdrawAccountScreen with the
 * scope's navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.settings.withdraw.WithdrawAccountScreen

public object WithdrawAccountScreenDestination : BaseRoute(), DirectionDestinationSpec {
    override val route: String = "withdraw_account_screen"

    /**
     * There are no arguments, so the base route is the full route string.
     */
    override val baseRoute: String = route

    /**
     * Returns this object as its own Direction, since the fixed route needs nothing appended to
     * it.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        WithdrawAccountScreen(destinationsNavigator)
    }

    override fun toString(): String {
        return "WithdrawAccountScreenDestination"
    }
}
