/*
 * Declares the report screen as a navigation destination taking postType (Int) and postId (Long)
 * as required path arguments. It can be reached either from a Direction built by invoke or from a
 * deep link whose URI mirrors the route. Incoming values are parsed through arguments and read
 * back by argsFrom, and Content passes them to ReportScreen. Argument names must match across
 * route, deep link, arguments and argsFrom.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.primitives.longNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.report.ReportScreen
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle

public object ReportScreenDestination : BaseRoute(), TypedDestinationSpec<ReportScreenDestinationNavArgs> {
  /**
   * The order of postType then postId here must match the deep link pattern, so both paths put the
   * same value in the same segment.
   */
  override val route: String = "report_screen/{postType}/{postId}"

  override val baseRoute: String = "report_screen"

  override val arguments: List<NamedNavArgument> get() =
      listOf(navArgument("postType") {
        type = intNavType
      }) +
      listOf(navArgument("postId") {
        type = longNavType
      })

  /**
   * The deep link reuses the route's placeholders under the gxwall scheme, so an external URI
   * fills the same two arguments a Direction would.
   */
  override val deepLinks: List<NavDeepLink> get() = listOf(navDeepLink {
    uriPattern = "gxwall://report_screen/{postType}/{postId}"
  })

  @Composable
  override fun DestinationScope<ReportScreenDestinationNavArgs>.Content() {
    // Destructuring relies on the data class order: postType first, then postId.
    val (postType, postId) = navArgs
    ReportScreen(postType = postType, postId = postId, navigator =
        destinationsNavigator)
  }

  /**
   * Fills both placeholders and throws through !! if either serializer returns null.
   */
  public operator fun invoke(postType: Int, postId: Long): Direction {
    var route = route
    route = route.replace("{postType}", intNavType.serializeValue(postType)!!)
    route = route.replace("{postId}", longNavType.serializeValue(postId)!!)
    return Direction(route)
  }

  public override operator fun invoke(navArgs: ReportScreenDestinationNavArgs): Direction =
      invoke(
        postType = navArgs.postType,
        postId = navArgs.postId)

  /**
   * postType is checked before postId, and a missing one throws a RuntimeException that names that
   * argument.
   */
  public override fun argsFrom(bundle: Bundle?): ReportScreenDestinationNavArgs {
    var postType : Int? = intNavType.safeGet(bundle, "postType")
    if (postType == null) throw RuntimeException("'postType' argument is mandatory, but was not present!")
    var postId : Long? = longNavType.safeGet(bundle, "postId")
    if (postId == null) throw RuntimeException("'postId' argument is mandatory, but was not present!")
    return ReportScreenDestinationNavArgs(postType = postType, postId = postId)
  }

  /**
   * Reads the same keys from a SavedStateHandle, with identical mandatory checks.
   */
  public override fun argsFrom(savedStateHandle: SavedStateHandle): ReportScreenDestinationNavArgs {
    var postType : Int? = intNavType.get(savedStateHandle, "postType")
    if (postType == null) throw RuntimeException("'postType' argument is mandatory, but was not present!")
    var postId : Long? = longNavType.get(savedStateHandle, "postId")
    if (postId == null) throw RuntimeException("'postId' argument is mandatory, but was not present!")
    return ReportScreenDestinationNavArgs(postType = postType, postId = postId)
  }

  public override fun toString(): String = "ReportScreenDestination"
}
