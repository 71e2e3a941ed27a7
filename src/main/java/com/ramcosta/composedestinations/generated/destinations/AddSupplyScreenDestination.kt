/*
 * Makes the add-supply screen a navigation destination whose route carries one required Long
 * supplyId. invoke turns that id into a Direction, and argsFrom reads it back from a Bundle or
 * SavedStateHandle into AddSupplyScreenDestinationNavArgs. Content passes the id, the navigator
 * and a LocationState result recipient to AddSupplyScreen.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.generated.navtype.locationStateNavType
import com.ramcosta.composedestinations.navargs.primitives.longNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.core.location.LocationState
import com.evdelin.gxwall.publish.supply.AddSupplyScreen

object AddSupplyScreenDestination : BaseRoute(), TypedDestinationSpec<AddSupplyScreenDestinationNavArgs> {

    /**
     * The name in the {supplyId} slot matches the navArgument name and the key that both argsFrom
     * overloads read, so all three must change together.
     */
    override val route = "add_supply_screen/{supplyId}"

    override val baseRoute = "add_supply_screen"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("supplyId"){
                type = longNavType
            }
        )

    override fun invoke(navArgs: AddSupplyScreenDestinationNavArgs): Direction {
        // Delegates to the Long overload so both entry points build the route the same way.
        return invoke(navArgs.supplyId)
    }
    operator fun invoke(
        supplyId: Long,
    ): Direction {
        // For supplyId 42 the route is baseRoute, a slash, then longNavType's serialized form of
        // 42, which fills the {supplyId} slot of route.
        return Direction(
            route = baseRoute + "/" + longNavType.serializeValue(supplyId)
        )
    }

    @Composable
    override fun DestinationScope<AddSupplyScreenDestinationNavArgs>.Content() {
        // The result recipient is tied to SearchAddressScreenDestination and decodes LocationState
        // values with locationStateNavType.
        AddSupplyScreen(
            supplyId = navArgs.supplyId,
            navigator = destinationsNavigator,
            locationResult = resultRecipient<SearchAddressScreenDestination, LocationState>(locationStateNavType)
        )
    }

    /**
     * supplyId has no default, so if the lookup returns null this throws instead of falling back
     * to some value.
     */
    override fun argsFrom(bundle: Bundle?) : AddSupplyScreenDestinationNavArgs {
        return AddSupplyScreenDestinationNavArgs(
            supplyId = longNavType.safeGet(bundle, "supplyId")
                ?: throw RuntimeException("'supplyId' argument is mandatory, but was not present!"),
        )
    }

    /**
     * Follows the same rule as the Bundle overload, reading the same key from a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle) : AddSupplyScreenDestinationNavArgs {
        return AddSupplyScreenDestinationNavArgs(
            supplyId = longNavType.get(savedStateHandle, "supplyId")
                ?: throw RuntimeException("'supplyId' argument is mandatory, but was not present!"),
        )
    }

    override fun toString(): String = "AddSupplyScreenDestination"
}
