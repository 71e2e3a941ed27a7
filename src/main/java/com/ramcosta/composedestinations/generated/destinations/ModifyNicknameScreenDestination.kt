/*
 * Declares a destination with no arguments for ModifyNicknameScreen, registered under the fixed
 * route modify_nickname_screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.settings.nickname.ModifyNicknameScreen

object ModifyNicknameScreenDestination : BaseRoute(), DirectionDestinationSpec {
  override val baseRoute: String = "modify_nickname_screen"

  override val route: String = baseRoute

  /**
   * Calling the object returns the object itself as the Direction, because the route has no
   * placeholders to fill.
   */
  operator fun invoke(): Direction = this

  @Composable
  override fun DestinationScope<Unit>.Content() {
    // Passes the scope's navigator so the screen can move on to other destinations.
    ModifyNicknameScreen(
      navigator = destinationsNavigator
    )
  }

  override fun toString(): String = "ModifyNicknameScreenDestination"
}
