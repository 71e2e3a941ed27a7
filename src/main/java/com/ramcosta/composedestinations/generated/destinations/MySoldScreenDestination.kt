/*
 * Registers the argument-free destination with route "my_sold_screen". Its Content renders
 * MySoldScreen with the scope's destinationsNavigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.mysold.MySoldScreen

public object MySoldScreenDestination : BaseRoute(), DirectionDestinationSpec {
  public override val baseRoute: String = "my_sold_screen"

  public override val route: String = baseRoute

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    MySoldScreen(
      navigator = destinationsNavigator,
    )
  }

  /**
   * Hands back this singleton as its own Direction, so MySoldScreenDestination() navigates to the
   * fixed route.
   */
  public operator fun invoke(): Direction = this

  public override fun toString(): String = "MySoldScreenDestination"
}
