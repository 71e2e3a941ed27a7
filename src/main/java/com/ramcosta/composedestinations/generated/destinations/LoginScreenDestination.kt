package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.auth.LoginScreen
import com.evdelin.gxwall.auth.LoginStyle

public data object LoginScreenDestination : BaseRoute(), DirectionDestinationSpec {
  public override val baseRoute: String = "login_screen"

  public override val route: String = baseRoute

  /**
   * Overrides the default destination style, so this screen is presented as LoginStyle defines.
   */
  public override val style: DestinationStyle = LoginStyle

  /**
   * Returns the object itself as the Direction because the route has no arguments to fill in.
   */
  public operator fun invoke(): Direction = this

  @Suppress("RemoveExplicitTypeArguments")
  @Composable
  public override fun DestinationScope<Unit>.Content() {
    val scope = this
    with(scope) { LoginScreen(destinationsNavigator = destinationsNavigator) }
  }
}
