/*
 * Registers the bank recharge screen as a destination with no arguments: its route is just the
 * base name, and Content shows BankRechargeScreen with the current navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable

import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.recharge.bank.BankRechargeScreen

object BankRechargeScreenDestination : BaseRoute(), DirectionDestinationSpec {
    override val baseRoute: String = "bank_recharge_screen"

    override val route: String = baseRoute

    /**
     * The object is itself a Direction, so navigating here needs no route text to be built.
     */
    operator fun invoke(): Direction {
        return this
    }

    @Composable
    override fun DestinationScope<Unit>.Content() {
        BankRechargeScreen(
            navigator = destinationsNavigator
        )
    }

    override fun toString(): String = "BankRechargeScreenDestination"
}
