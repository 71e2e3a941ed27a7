/*
 * Defines the argument-free navigation destination that shows UploadRechargeScreen and passes it
 * the scope's navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.recharge.bank.UploadRechargeScreen

public object UploadRechargeScreenDestination : BaseRoute(), DirectionDestinationSpec {
    override val route: String = "upload_recharge_screen"

    /**
     * With no arguments the route has no placeholders, so the base route and the full route are
     * the same string.
     */
    override val baseRoute: String = route

    /**
     * Returns the object itself as the Direction, because the fixed route is already a complete
     * path.
     */
    operator fun invoke(): Direction = this

    @Composable
    override fun DestinationScope<Unit>.Content() {
        UploadRechargeScreen(destinationsNavigator)
    }

    override fun toString(): String {
        return "UploadRechargeScreenDestination"
    }
}
