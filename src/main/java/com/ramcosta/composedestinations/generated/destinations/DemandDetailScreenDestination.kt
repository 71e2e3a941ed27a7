/*
 * Describes the demand-detail destination, reached either through a route built by invoke or
 * through a custom-scheme deep link. Both paths carry one Long, requirementId, which the arguments
 * list parses and Content passes to the screen along with the navigator. argsFrom rebuilds it from
 * a Bundle or SavedStateHandle and fails when the value is absent.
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
import com.evdelin.gxwall.demand.detail.DemandDetailScreen

public object DemandDetailScreenDestination : BaseRoute(), TypedDestinationSpec<DemandDetailScreenDestinationNavArgs> {

  override val route: String =
      "demand_detail_screen/{requirementId}"

  override val baseRoute: String = "demand_detail_screen"

  /**
   * For example, invoke(7) fills the single placeholder and gives demand_detail_screen/7 when the
   * Long serializer writes plain digits.
   */
  public operator fun invoke(requirementId: Long): Direction {
    val routeWithArgsFormatted = route.replace(  "{requirementId}",  longNavType.serializeValue(requirementId)!!)
    return Direction(routeWithArgsFormatted)
  }

  override operator fun invoke(navArgs: DemandDetailScreenDestinationNavArgs): Direction = invoke(
		navArgs.requirementId
	)

  override val arguments: List<NamedNavArgument> = listOf(
			navArgument(
		"requirementId"
			) {
		
		type = longNavType
		
		
		
		}
	)

  /**
   * The deep link placeholder uses the same requirementId name as the argument. An external URI
   * matching this pattern therefore opens the screen with its last segment parsed as a Long.
   */
  override val deepLinks: List<NavDeepLink> = listOf(
	        navDeepLink {
	            
	            uriPattern = "gxwall://Demand_detail_screen/{requirementId}"
	        }
	)

  @Composable
  override fun DestinationScope<DemandDetailScreenDestinationNavArgs>.Content() {
    val scope = this
    val args = scope.navArgs
    // Only the navigator is passed on. No result navigator is set up, so this screen sends no
    // result back.
    DemandDetailScreen(
		requirementId = args.requirementId,
        navigator = scope.destinationsNavigator
    )
  }

  /**
   * Throws instead of defaulting when requirementId is missing, because the argument declares no
   * default value.
   */
  override fun argsFrom(bundle: Bundle?): DemandDetailScreenDestinationNavArgs {
    val requirementId = longNavType.safeGet(bundle, "requirementId") 
				?: 
				throw RuntimeException("'requirementId' argument is mandatory, but was not present!")
    return DemandDetailScreenDestinationNavArgs(
		requirementId = requirementId
	)
  }

  /**
   * Applies the same rule when the value is read from a SavedStateHandle.
   */
  override fun argsFrom(savedStateHandle: SavedStateHandle): DemandDetailScreenDestinationNavArgs {
    val requirementId = longNavType.get(savedStateHandle, "requirementId") 
				?: 
				throw RuntimeException("'requirementId' argument is mandatory, but was not present!")
    return DemandDetailScreenDestinationNavArgs(
		requirementId = requirementId
	)
  }

	override fun toString(): String = "DemandDetailScreenDestination"
}
