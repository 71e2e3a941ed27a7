/*
 * Shows MainScreen as a destination with no arguments and wires it to receive a LocationState?
 * result sent back from SearchAddressScreenDestination. Content casts its scope to build a
 * ResultRecipient keyed on that destination, then passes the recipient and the navigator to
 * MainScreen.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.generated.navtype.locationStateNavType
import com.ramcosta.composedestinations.result.ResultRecipient
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.DestinationScopeWithNoDependencies
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.MainScreen
import com.evdelin.gxwall.core.location.LocationState

public data object MainScreenDestination : BaseRoute(), DirectionDestinationSpec {
  public override val baseRoute: String = "main_screen"

  public override val route: String = baseRoute

  public operator fun invoke(): Direction = this

  @Suppress("RemoveExplicitTypeArguments")
  @Composable
  public override fun DestinationScope<Unit>.Content() {
    val scope = this
    // The cast throws ClassCastException if the host supplies any other DestinationScope
    // implementation.
    with(scope as DestinationScopeWithNoDependencies<Unit>) {
      // locationStateNavType tells the recipient how to decode the returned value. The result type
      // is nullable, so MainScreen must handle a null location.
      val resultRecipient0: ResultRecipient<SearchAddressScreenDestination, LocationState?> =
          resultRecipient<SearchAddressScreenDestination, LocationState?>(locationStateNavType)
      MainScreen(destinationsNavigator, recipient = resultRecipient0)
    }
  }
}
