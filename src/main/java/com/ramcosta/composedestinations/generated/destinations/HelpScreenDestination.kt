/*
 * Exposes HelpScreen as a destination with no arguments and a fixed route. Invoking the object
 * returns the object itself as the Direction to navigate to.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.help.HelpScreen

public data object HelpScreenDestination : BaseRoute(), DirectionDestinationSpec {
  public override val baseRoute: String = "help_screen"

  public override val route: String = baseRoute

  public operator fun invoke(): Direction = this

  @Suppress("RemoveExplicitTypeArguments")
  @Composable
  public override fun DestinationScope<Unit>.Content() {
    val scope = this
    // HelpScreen receives the scope's destinationsNavigator, so it navigates through the same
    // navigator that is showing it.
    with(scope) { HelpScreen(navigator = destinationsNavigator) }
  }
}
