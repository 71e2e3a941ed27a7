/*
 * Registers PaySucScreen as an argument-free destination whose route and baseRoute are the same
 * string. Navigating there only needs the object, because invoke returns it as its own Direction.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.pay.PaySucScreen

public object PaySucScreenDestination : BaseRoute(), DirectionDestinationSpec  {
    override val route: String = "pay_suc_screen"
    override val baseRoute: String = route
    @Composable
    override fun DestinationScope<Unit>.Content() {
        // The screen gets the navigator from the destination scope and takes no other input.
        PaySucScreen(destinationsNavigator)
    }

    public operator fun invoke(): Direction = this

    override fun toString(): String = "PaySucScreenDestination"
}
