/*
 * Declares the work order screen as a navigation destination that takes no arguments, and renders
 * WorkOrderScreen with the scope's navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec

object WorkOrderScreenDestination : BaseRoute(), DirectionDestinationSpec {

  override val baseRoute: String = "work_order_screen"

  override val route: String = baseRoute


  /**
   * Because the screen has no arguments, the object itself serves as the Direction, so its route
   * stays the fixed base route.
   */
  operator fun invoke(): Direction = this

  @Composable
  override fun DestinationScope<Unit>.Content() {
    com.evdelin.gxwall.profile.workorder.WorkOrderScreen(
        	destinationsNavigator
        )
  }

  override fun toString(): String = "WorkOrderScreenDestination"
}
