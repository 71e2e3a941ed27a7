/*
 * Defines a navigation destination with the fixed route "commission_sum_screen" that takes no
 * arguments and, when shown, renders CommissionSumScreen, passing it the scope's
 * destinationsNavigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.commissionsum.CommissionSumScreen

object CommissionSumScreenDestination : BaseRoute(), DirectionDestinationSpec {

            override val baseRoute: String = "commission_sum_screen"

            override val route: String = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
            CommissionSumScreen(
            
                
                
                destinationsNavigator)
            
    }
    /**
     * Returns the object itself as the Direction because nothing varies per call, so every
     * navigation here uses the same route string.
     */
    operator fun invoke(
        ): Direction = this

    override fun toString(): String = "CommissionSumScreenDestination"
}
