/*
 * Describes the detail destination, whose route carries one mandatory Long orderId as a path
 * segment. Callers build a Direction with invoke(orderId), which serializes the id into the route.
 * The navigation host matches that route, or a gxwall deep link, against arguments. argsFrom then
 * rebuilds MyBoughtDetailScreenDestinationNavArgs from a Bundle or a SavedStateHandle, and Content
 * passes the id and the navigator on to MyBoughtDetailScreen.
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
import com.evdelin.gxwall.profile.mybought.detail.MyBoughtDetailScreen

object MyBoughtDetailScreenDestination : BaseRoute(), TypedDestinationSpec<MyBoughtDetailScreenDestinationNavArgs> {
  override val baseRoute: String = "my_bought_detail_screen"

  override val route: String = "$baseRoute/{orderId}"

  /**
   * This is a getter, so each access builds a new list; the name orderId must match the {orderId}
   * placeholder in route.
   */
  override val arguments: List<NamedNavArgument>
    get() = listOf(
        navArgument("orderId") {
          type = longNavType
        }
      )

  override val deepLinks: List<NavDeepLink>
    get() = listOf(
        navDeepLink {
          // An incoming URI with this path fills orderId the same way the route does.
          uriPattern = "gxwall://my_bought_detail_screen/{orderId}"
        }
      )

  override fun invoke(navArgs: MyBoughtDetailScreenDestinationNavArgs): Direction = invoke(navArgs.orderId)

  /**
   * If the id 42 serializes as 42, the route becomes my_bought_detail_screen/42.
   */
  operator fun invoke(orderId: Long): Direction = Direction(route = "$baseRoute/${longNavType.serializeValue(orderId)}")

  /**
   * A missing orderId is treated as an error and throws a RuntimeException instead of using a
   * default.
   */
  override fun argsFrom(bundle: Bundle?) : MyBoughtDetailScreenDestinationNavArgs {
    val orderId = longNavType.safeGet(bundle, "orderId")
      ?: throw RuntimeException("'orderId' argument is mandatory, but was not present!")

    return MyBoughtDetailScreenDestinationNavArgs(orderId = orderId)
  }

  /**
   * Uses the same mandatory rule as the Bundle overload, so both sources fail in the same way.
   */
  override fun argsFrom(savedStateHandle: SavedStateHandle) : MyBoughtDetailScreenDestinationNavArgs {
    val orderId = longNavType.get(savedStateHandle, "orderId")
      ?: throw RuntimeException("'orderId' argument is mandatory, but was not present!")

    return MyBoughtDetailScreenDestinationNavArgs(orderId = orderId)
  }

  @Composable
  override fun DestinationScope<MyBoughtDetailScreenDestinationNavArgs>.Content() {
    MyBoughtDetailScreen(
      orderId = navArgs.orderId,
      navigator = destinationsNavigator
    )
  }

  override fun toString(): String = "MyBoughtDetailScreenDestination"
}
