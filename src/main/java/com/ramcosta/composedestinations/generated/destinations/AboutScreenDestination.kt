/*
 * Registers an argument-free screen: route and base route are the same fixed string, and Content
 * shows AboutScreen with the scope's navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.about.AboutScreen

object AboutScreenDestination : BaseRoute(),
    DirectionDestinationSpec {
  public override val baseRoute: String = "about_screen"

  public override val route: String = "about_screen"

  @Composable
  public override fun DestinationScope<Unit>.Content() {
    val scope = this
    AboutScreen(scope.destinationsNavigator)
  }

  /**
   * Returns the object itself as the Direction, since a route with no placeholders needs no values
   * filled in.
   */
  public operator fun invoke(): Direction = this

  public override fun toString(): String = "AboutScreenDestination"
}
