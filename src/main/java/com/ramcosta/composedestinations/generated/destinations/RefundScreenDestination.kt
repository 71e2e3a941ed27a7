/*
 * Declares the refund screen as a navigation destination whose route carries three required path
 * arguments: orderId (Long), status (Int) and sellerId (Long). Callers build a Direction with
 * invoke, which fills the route placeholders with serialized values. The host reads the values
 * back through the typed arguments list and argsFrom, and Content hands them to RefundScreen. The
 * placeholder names in route, the names in arguments and the keys read in argsFrom must all stay
 * identical, or values will not round-trip.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.primitives.longNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.profile.mybought.detail.RefundScreen

public object RefundScreenDestination : BaseRoute(), TypedDestinationSpec<RefundScreenDestinationNavArgs> {
  /**
   * Each braced name is a path segment that invoke replaces, so the segment order here fixes the
   * order of values in the final route.
   */
  override val route: String = "refund_screen/{orderId}/{status}/{sellerId}"

  override val baseRoute: String = "refund_screen"

  /**
   * The getter builds a fresh list on every access; each declared type must match the serializer
   * invoke uses for the same name.
   */
  override val arguments: List<NamedNavArgument> get() =
      listOf(navArgument("orderId") {
        type = longNavType
      }) +
      listOf(navArgument("status") {
        type = intNavType
      }) +
      listOf(navArgument("sellerId") {
        type = longNavType
      })

  @Composable
  override fun DestinationScope<RefundScreenDestinationNavArgs>.Content() {
    // Destructuring follows the data class's component order (orderId, status, sellerId), so
    // reordering that class's properties would swap these values.
    val (orderId, status, sellerId) = navArgs
    RefundScreen(orderId = orderId, status = status, sellerId =
        sellerId, navigator = destinationsNavigator)
  }

  /**
   * Each placeholder is swapped for its serialized value; with serializers that write plain
   * numbers, 12, 3, 7 gives "refund_screen/12/3/7".
   */
  public operator fun invoke(orderId: Long, status: Int, sellerId: Long): Direction {
    // The local copy shadows the property, so the shared template itself is never altered.
    var route = route
    // The !! throws if the serializer returns null for a value.
    route = route.replace("{orderId}", longNavType.serializeValue(orderId)!!)
    route = route.replace("{status}", intNavType.serializeValue(status)!!)
    route = route.replace("{sellerId}", longNavType.serializeValue(sellerId)!!)
    return Direction(route)
  }

  public override operator fun invoke(navArgs: RefundScreenDestinationNavArgs): Direction =
      invoke(
        orderId = navArgs.orderId,
        status = navArgs.status,
        sellerId = navArgs.sellerId)

  /**
   * Arguments are checked in order orderId, status, sellerId, and the first one missing throws, so
   * at most one missing name is reported.
   */
  public override fun argsFrom(bundle: Bundle?): RefundScreenDestinationNavArgs {
    var orderId : Long? = longNavType.safeGet(bundle, "orderId")
    if (orderId == null) throw RuntimeException("'orderId' argument is mandatory, but was not present!")
    var status : Int? = intNavType.safeGet(bundle, "status")
    if (status == null) throw RuntimeException("'status' argument is mandatory, but was not present!")
    var sellerId : Long? = longNavType.safeGet(bundle, "sellerId")
    if (sellerId == null) throw RuntimeException("'sellerId' argument is mandatory, but was not present!")
    return RefundScreenDestinationNavArgs(orderId = orderId, status = status, sellerId = sellerId)
  }

  /**
   * Reads the same three keys from a SavedStateHandle, with the same mandatory checks and order as
   * the Bundle overload.
   */
  public override fun argsFrom(savedStateHandle: SavedStateHandle): RefundScreenDestinationNavArgs {
    var orderId : Long? = longNavType.get(savedStateHandle, "orderId")
    if (orderId == null) throw RuntimeException("'orderId' argument is mandatory, but was not present!")
    var status : Int? = intNavType.get(savedStateHandle, "status")
    if (status == null) throw RuntimeException("'status' argument is mandatory, but was not present!")
    var sellerId : Long? = longNavType.get(savedStateHandle, "sellerId")
    if (sellerId == null) throw RuntimeException("'sellerId' argument is mandatory, but was not present!")
    return RefundScreenDestinationNavArgs(orderId = orderId, status = status, sellerId = sellerId)
  }

  public override fun toString(): String = "RefundScreenDestination"
}
