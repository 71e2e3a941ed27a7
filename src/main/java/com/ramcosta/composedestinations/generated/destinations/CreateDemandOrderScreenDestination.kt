package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.primitives.longNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.publish.order.CreateDemandOrderScreen

/**
 * Each placeholder in route, each argument name below and each key read in argsFrom must be the
 * same string; renaming only one breaks parsing and the mandatory checks throw.
 */
public object CreateDemandOrderScreenDestination : BaseRoute(), TypedDestinationSpec<CreateDemandOrderScreenDestinationNavArgs> {

  override val route: String =
      "create_demand_order_screen/{id}/{count}/{isCreate}"

  /**
   * The route up to the first placeholder.
   */
  override val baseRoute: String = "create_demand_order_screen"

  public operator fun invoke(
    id: Long,
    count: Int,
    isCreate: Boolean,
  ): Direction {
    // For example, (42, 3, true) gives "create_demand_order_screen/42/3/true"; the placeholders
    // are distinct, so the replace order does not matter.
    val routeWithArgsFormatted = route.replace(  "{id}",  longNavType.serializeValue(id)!!)
			.replace(  "{count}",  intNavType.serializeValue(count)!!)
			.replace(  "{isCreate}",  booleanNavType.serializeValue(isCreate)!!)
    return Direction(routeWithArgsFormatted)
  }

  override operator fun invoke(navArgs: CreateDemandOrderScreenDestinationNavArgs): Direction = invoke(
		navArgs.id,
		navArgs.count,
		navArgs.isCreate
	)

  /**
   * No argument has a default or is nullable, so every path segment must be supplied when
   * navigating.
   */
  override val arguments: List<NamedNavArgument> = listOf(
			navArgument(
		"id"
			) {
		
		type = longNavType
		
		
		
		},
			navArgument(
		"count"
			) {
		
		type = intNavType
		
		
		
		},
			navArgument(
		"isCreate"
			) {
		
		type = booleanNavType
		
		
		
		}
	)

  @Composable
  override fun DestinationScope<CreateDemandOrderScreenDestinationNavArgs>.Content() {
    val scope = this
    val args = scope.navArgs
    CreateDemandOrderScreen(
		id = args.id,
		count = args.count,
		isCreate = args.isCreate,
        navigator = scope.destinationsNavigator,
        publish = scope.resultBackNavigator(stringNavType)
    )
  }

  /**
   * The bundle may be null; then every lookup yields null and the first check throws.
   */
  override fun argsFrom(bundle: Bundle?): CreateDemandOrderScreenDestinationNavArgs {
    val id = longNavType.safeGet(bundle, "id") 
				?: 
				throw RuntimeException("'id' argument is mandatory, but was not present!")
    val count = intNavType.safeGet(bundle, "count") 
				?: 
				throw RuntimeException("'count' argument is mandatory, but was not present!")
    val isCreate = booleanNavType.safeGet(bundle, "isCreate") 
				?: 
				throw RuntimeException("'isCreate' argument is mandatory, but was not present!")
    return CreateDemandOrderScreenDestinationNavArgs(
		id = id,
		count = count,
		isCreate = isCreate
	)
  }

  /**
   * Uses the same keys as the Bundle overload, so both paths fail the same way when an argument is
   * absent.
   */
  override fun argsFrom(savedStateHandle: SavedStateHandle): CreateDemandOrderScreenDestinationNavArgs {
    val id = longNavType.get(savedStateHandle, "id") 
				?: 
				throw RuntimeException("'id' argument is mandatory, but was not present!")
    val count = intNavType.get(savedStateHandle, "count") 
				?: 
				throw RuntimeException("'count' argument is mandatory, but was not present!")
    val isCreate = booleanNavType.get(savedStateHandle, "isCreate") 
				?: 
				throw RuntimeException("'isCreate' argument is mandatory, but was not present!")
    return CreateDemandOrderScreenDestinationNavArgs(
		id = id,
		count = count,
		isCreate = isCreate
	)
  }

	/**
	 * Gives a fixed name instead of the default object identity.
	 */
	override fun toString(): String = "CreateDemandOrderScreenDestination"
}
