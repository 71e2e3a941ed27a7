/*
 * Declares the MessageSearchScreen destination, which takes one mandatory Int argument, type,
 * carried as a path segment. The invoke overloads serialize that Int into the route to build a
 * Direction, and arguments registers the segment as an Int nav argument. argsFrom rebuilds the nav
 * args from a Bundle or a SavedStateHandle, and Content passes navArgs.type and the navigator to
 * the screen.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.search.MessageSearchScreen

public data object MessageSearchScreenDestination : BaseRoute(),
    TypedDestinationSpec<MessageSearchScreenDestinationNavArgs> {
  public override val baseRoute: String = "message_search_screen"

  /**
   * The {type} placeholder must match the name used in arguments and in both argsFrom lookups, or
   * the value will not be found.
   */
  public override val route: String = baseRoute + "/{type}"

  /**
   * The serialized Int fills the {type} slot, producing a concrete route that matches the route
   * pattern.
   */
  public operator fun invoke(type: Int): Direction = Direction("$baseRoute/${intNavType.serializeValue(type)}")

  public override operator fun invoke(navArgs: MessageSearchScreenDestinationNavArgs): Direction = invoke(type = navArgs.type)

  public override val arguments: List<NamedNavArgument>
    get() {
      return listOf(
        navArgument("type") { type = intNavType }
      )
    }

  @Suppress("RemoveExplicitTypeArguments")
  @Composable
  public override fun DestinationScope<MessageSearchScreenDestinationNavArgs>.Content() {
    val scope = this
    with(scope) { MessageSearchScreen(type = navArgs.type, navigator = destinationsNavigator) }
  }

  /**
   * If safeGet returns null, the elvis throws a RuntimeException instead of using a default,
   * because type has no fallback value.
   */
  public override fun argsFrom(bundle: Bundle?): MessageSearchScreenDestinationNavArgs =
      MessageSearchScreenDestinationNavArgs(type = intNavType.safeGet(bundle, "type") ?:
      throw RuntimeException("'type' argument is mandatory, but was not present!"))

  public override fun argsFrom(savedStateHandle: SavedStateHandle): MessageSearchScreenDestinationNavArgs =
      MessageSearchScreenDestinationNavArgs(type = intNavType.get(savedStateHandle,"type") ?:
      throw RuntimeException("'type' argument is mandatory, but was not present!"))
}
