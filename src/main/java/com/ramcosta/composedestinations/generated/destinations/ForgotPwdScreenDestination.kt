/*
 * Registers ForgotPwdScreen as a navigation destination that takes no arguments. The object serves
 * as its own route and Direction, and Content hands the scope's navigator to the screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.auth.ForgotPwdScreen

public data object ForgotPwdScreenDestination : BaseRoute(), DirectionDestinationSpec {
  public override val baseRoute: String = "forgot_pwd_screen"

  /**
   * With no arguments, the route is just the base route, so a Direction built from this object
   * matches the registered pattern exactly.
   */
  public override val route: String = baseRoute

  public operator fun invoke(): Direction = this

  @Suppress("RemoveExplicitTypeArguments")
  @Composable
  public override fun DestinationScope<Unit>.Content() {
    val scope = this
    with(scope) { ForgotPwdScreen(destinationsNavigator) }
  }
}
