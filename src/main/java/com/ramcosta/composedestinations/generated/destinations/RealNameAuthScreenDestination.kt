/*
 * Registers the real-name authentication screen as a destination without arguments, whose route is
 * the fixed string real_name_auth_screen. Showing it calls RealNameAuthScreen with the scope's
 * navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.settings.certification.RealNameAuthScreen

object RealNameAuthScreenDestination : BaseRoute(), DirectionDestinationSpec {
    /**
     * Returns the object itself, which works as a Direction because route has no placeholders to
     * fill.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "real_name_auth_screen"

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        RealNameAuthScreen(
            navigator = destinationsNavigator
        )
    }

    override fun toString(): String = "RealNameAuthScreenDestination"
}
