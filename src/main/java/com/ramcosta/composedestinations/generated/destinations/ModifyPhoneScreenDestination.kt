/*
 * Declares a destination with no arguments for ModifyPhoneScreen, reachable through the fixed
 * route modify_phone_screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.settings.phone.ModifyPhoneScreen

object ModifyPhoneScreenDestination : BaseRoute(), DirectionDestinationSpec {
  override val baseRoute: String = "modify_phone_screen"

  override val route: String = baseRoute

  /**
   * Invoking the object gives back the object itself as its Direction, since there are no route
   * values to substitute.
   */
  operator fun invoke(): Direction = this

  @Composable
  override fun DestinationScope<Unit>.Content() {
    // Hands the scope's navigator to the screen, so it can navigate by itself.
    ModifyPhoneScreen(
      navigator = destinationsNavigator
    )
  }

  override fun toString(): String = "ModifyPhoneScreenDestination"
}
