package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.generated.navtype.addressInfoNavType
import com.ramcosta.composedestinations.navargs.primitives.longNavType
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.DestinationScopeWithNoDependencies
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.core.api.AddressInfo
import com.evdelin.gxwall.pay.supply.SupplyContinuePayScreen

public object SupplyContinuePayScreenDestination : BaseRoute(),
    TypedDestinationSpec<SupplyContinuePayScreenDestinationNavArgs> {
  public override val baseRoute: String = "supply_continue_pay_screen"

  /**
   * The {orderId} placeholder, the argument name and the keys in both argsFrom overloads must
   * match exactly.
   */
  public override val route: String = "$baseRoute/{orderId}"

  public override operator fun invoke(navArgs: SupplyContinuePayScreenDestinationNavArgs):
      Direction = invoke(navArgs.orderId)

  /**
   * orderId 7 gives "supply_continue_pay_screen/7"; longNavType must stay the argument's type so
   * the segment parses back.
   */
  public operator fun invoke(orderId: Long): Direction = Direction(route = "$baseRoute/"+
      longNavType.serializeValue(orderId))

  public override val arguments: List<NamedNavArgument>
      get() = listOf(navArgument(name = "orderId") {
          type = longNavType
      })

  public override val deepLinks: List<NavDeepLink>
      get() = listOf(navDeepLink {
          uriPattern = "gxwall://$baseRoute/{orderId}"
      })

  @Composable
  public override fun DestinationScope<SupplyContinuePayScreenDestinationNavArgs>.Content() {
    val (orderId) = navArgs
    // The cast below throws at runtime unless this scope is a DestinationScopeWithNoDependencies;
    // addressInfoNavType decodes the AddressInfo returned from AddressListScreenDestination.
    val navigator = destinationsNavigator
    // Receives the address picked on the address list screen
    val newAddressResultRecipient = (this as DestinationScopeWithNoDependencies<*>)
        .resultRecipient<AddressListScreenDestination, AddressInfo>(resultNavType=addressInfoNavType)
    SupplyContinuePayScreen(orderId = orderId, navigator = navigator,
        newAddressResultRecipient = newAddressResultRecipient)
  }

  /**
   * A missing orderId throws; there is no default for a non-null Long.
   */
  public override fun argsFrom(bundle: Bundle?): SupplyContinuePayScreenDestinationNavArgs {
    val orderId = (longNavType.safeGet(bundle, "orderId")
        ?: throw RuntimeException("'orderId' argument is mandatory, but was not present!"))
    return SupplyContinuePayScreenDestinationNavArgs(orderId = orderId)
  }

  /**
   * Same rule applies when restoring from saved state.
   */
  public override fun argsFrom(savedStateHandle: SavedStateHandle):
      SupplyContinuePayScreenDestinationNavArgs {
    val orderId = (longNavType.get(savedStateHandle, "orderId")
        ?: throw RuntimeException("'orderId' argument is mandatory, but was not present!"))
    return SupplyContinuePayScreenDestinationNavArgs(orderId = orderId)
  }

  public override fun toString(): String = "SupplyContinuePayScreenDestination"
}
