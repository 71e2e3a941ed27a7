/*
 * Defines the navigation destination for the sold-item detail screen, which takes one Long id in
 * its route path. Invoking the object with an id, or with an args object, builds a Direction whose
 * route is "sold_detail_screen/" followed by the serialized id. The navigation library matches
 * that route against route and arguments, and the deep link accepts the same path under the gxwall
 * scheme. On arrival, argsFrom rebuilds the args from a Bundle or SavedStateHandle, and Content
 * unpacks them to show SoldDetailScreen with the scope's navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.navargs.primitives.longNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.profile.mysold.detail.SoldDetailScreen

public object SoldDetailScreenDestination : BaseRoute(), TypedDestinationSpec<SoldDetailScreenDestinationNavArgs> {
  public override val baseRoute: String = "sold_detail_screen"

  /**
   * The {id} placeholder must match the argument name declared in arguments and the key read in
   * both argsFrom overloads, so renaming only one of them breaks matching and restoring.
   */
  public override val route: String = "$baseRoute/{id}"

  public override operator fun invoke(navArgs: SoldDetailScreenDestinationNavArgs): Direction =
      invoke(navArgs.id)

  public operator fun invoke(id: Long): Direction = Direction(route = "$baseRoute/"+
      longNavType.serializeValue(id))

  public override val arguments: List<NamedNavArgument>
      get() = listOf(navArgument(name = "id") {
          type = longNavType
      })

  public override val deepLinks: List<NavDeepLink>
      get() = listOf(navDeepLink {
          uriPattern = "gxwall://$baseRoute/{id}"
      })

  @Composable
  public override fun DestinationScope<SoldDetailScreenDestinationNavArgs>.Content() {
    val (id) = navArgs
    SoldDetailScreen(id = id, navigator = destinationsNavigator)
  }

  public override fun argsFrom(bundle: Bundle?): SoldDetailScreenDestinationNavArgs {
    // The id has no default, so when safeGet yields null the call throws instead of inventing a
    // value.
    val id = (longNavType.safeGet(bundle, "id")
        ?: throw RuntimeException("'id' argument is mandatory, but was not present!"))
    return SoldDetailScreenDestinationNavArgs(id = id)
  }

  public override fun argsFrom(savedStateHandle: SavedStateHandle): SoldDetailScreenDestinationNavArgs {
    val id = (longNavType.get(savedStateHandle, "id")
        ?: throw RuntimeException("'id' argument is mandatory, but was not present!"))
    return SoldDetailScreenDestinationNavArgs(id = id)
  }

  public override fun toString(): String = "SoldDetailScreenDestination"
}
