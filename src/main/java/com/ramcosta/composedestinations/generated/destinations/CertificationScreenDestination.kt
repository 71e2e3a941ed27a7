/*
 * Defines a navigation destination with the fixed route "certification_screen" that takes no
 * arguments and, when shown, renders CertificationScreen, handing it the scope's
 * destinationsNavigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.settings.certification.CertificationScreen

object CertificationScreenDestination : BaseRoute(), DirectionDestinationSpec {

            override val baseRoute: String = "certification_screen"

            override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
            CertificationScreen(
            
                
                
                destinationsNavigator)
            
    }
    /**
     * Returns the object itself as the Direction because the route has no arguments to fill in, so
     * every navigation here uses the same route string.
     */
    operator fun invoke(
        ): Direction = this

    override fun toString(): String = "CertificationScreenDestination"
}
