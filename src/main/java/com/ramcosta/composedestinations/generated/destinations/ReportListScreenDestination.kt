/*
 * Registers the report list screen as a destination with a fixed route and no arguments. Content
 * shows ReportListScreen and passes it the destinations navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.report.ReportListScreen

public object ReportListScreenDestination : BaseRoute(), DirectionDestinationSpec {
  override val route: String = "report_list_screen"

  override val baseRoute: String = "report_list_screen"

  @Composable
  override fun DestinationScope<Unit>.Content() {
    ReportListScreen(navigator = destinationsNavigator)
  }

  /**
   * Returns the object itself, which as a DirectionDestinationSpec already serves as the Direction
   * for this argument-free route.
   */
  public operator fun invoke(): Direction = this

  public override fun toString(): String = "ReportListScreenDestination"
}
