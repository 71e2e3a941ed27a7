/*
 * Makes the address list screen a navigation destination with one Boolean, selectAddress, passed
 * as a query parameter that defaults to false. invoke writes the flag into the route, and argsFrom
 * reads it back from a Bundle or SavedStateHandle. Content passes the flag to AddressListScreen,
 * along with the navigator and a result-back navigator built on addressInfoNavType.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.generated.navtype.addressInfoNavType
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.profile.settings.address.AddressListScreen

object AddressListScreenDestination : BaseRoute(), TypedDestinationSpec<AddressListScreenDestinationNavArgs> {

    /**
     * Using a query parameter instead of a path slot lets the route match when the argument is
     * left out, and defaultValue then supplies false.
     */
    override val route = "address_list_screen?selectAddress={selectAddress}"

    override val baseRoute = "address_list_screen"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("selectAddress"){
                type = booleanNavType
                // This default is what makes the argument optional. invoke and the NavArgs data
                // class use the same false default, so all three agree.
                defaultValue = false
            }
        )

    override fun invoke(navArgs: AddressListScreenDestinationNavArgs): Direction {
        return invoke(navArgs.selectAddress)
    }
    operator fun invoke(
        selectAddress: Boolean = false,
    ): Direction {
        // Calling invoke() with no argument yields baseRoute + "?selectAddress=" + the serialized
        // false, so the flag is always written out explicitly.
        return Direction(route = baseRoute + "?selectAddress=" + booleanNavType.serializeValue(selectAddress))
    }

    @Composable
    override fun DestinationScope<AddressListScreenDestinationNavArgs>.Content() {
        AddressListScreen(
            selectAddress = navArgs.selectAddress,
            navigator = destinationsNavigator,
            resultBackNavigator = resultBackNavigator(addressInfoNavType)
        )
    }

    /**
     * Even though the argument is optional, the navigation default is expected to supply it. If
     * the lookup still returns null, this throws instead of substituting false.
     */
    override fun argsFrom(bundle: Bundle?) : AddressListScreenDestinationNavArgs {
        return AddressListScreenDestinationNavArgs(
            selectAddress = booleanNavType.safeGet(bundle, "selectAddress")
                ?: throw RuntimeException("'selectAddress' argument is not mandatory and not nullable but was not present!"),
        )
    }

    /**
     * Follows the same rule as the Bundle overload, for a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle) : AddressListScreenDestinationNavArgs {
        return AddressListScreenDestinationNavArgs(
            selectAddress = booleanNavType.get(savedStateHandle, "selectAddress")
                ?: throw RuntimeException("'selectAddress' argument is not mandatory and not nullable but was not present!"),
        )
    }

    override fun toString(): String = "AddressListScreenDestination"
}
