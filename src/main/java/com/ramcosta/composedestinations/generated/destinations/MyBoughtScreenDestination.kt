/*
 * Declares a destination with no arguments for MyBoughtScreen under the fixed route
 * my_bought_screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.mybought.MyBoughtScreen

object MyBoughtScreenDestination : BaseRoute(), DirectionDestinationSpec {
  override val baseRoute: String = "my_bought_screen"

  override val route: String = baseRoute

  /**
   * Returns the object itself as the Direction, because the route is complete as it stands.
   */
  operator fun invoke(): Direction = this

  @Composable
  override fun DestinationScope<Unit>.Content() {
    // Gives the screen the scope's navigator for onward navigation.
    MyBoughtScreen(
      navigator = destinationsNavigator
    )
  }

  override fun toString(): String = "MyBoughtScreenDestination"
}
