/*
 * Registers the argument-free destination with route "my_order_take_screen". Its Content renders
 * MyOrderTakeScreen and passes it the scope's destinationsNavigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.myordertake.MyOrderTakeScreen

public object MyOrderTakeScreenDestination : BaseRoute(), DirectionDestinationSpec {
  public override val baseRoute: String = "my_order_take_screen"

  public override val route: String = baseRoute

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    MyOrderTakeScreen(
      navigator = destinationsNavigator,
    )
  }

  /**
   * Returns the singleton itself as the Direction, so callers navigate with
   * MyOrderTakeScreenDestination() and no route is built.
   */
  public operator fun invoke(): Direction = this

  public override fun toString(): String = "MyOrderTakeScreenDestination"
}
