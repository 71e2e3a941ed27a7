/*
 * Defines a navigation destination whose route carries one mandatory string, localAddress. invoke
 * turns an address into a Direction by serializing it into the route path, and the two argsFrom
 * overloads read it back from a Bundle or a SavedStateHandle. Content unpacks the args and shows
 * SearchAddressScreen with the destination navigator and a result back-navigator. That
 * back-navigator serializes results with locationStateNavType, the same type
 * SearchScreenDestination's recipient reads.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.generated.navtype.locationStateNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.publish.SearchAddressScreen

object SearchAddressScreenDestination : 
    BaseRoute(), TypedDestinationSpec<SearchAddressScreenDestinationNavArgs>  {
    
    override val baseRoute: String = 
        "search_address_screen"
    /**
     * The {localAddress} placeholder name must match the key used in arguments, argsFrom and
     * invoke, or the value cannot be bound.
     */
    override val route: String = "$baseRoute/{localAddress}"
    

    
    /**
     * The argument has no default, so a null from safeGet (for example a missing key) becomes a
     * RuntimeException instead of a blank address.
     */
    override fun argsFrom(bundle: Bundle?): SearchAddressScreenDestinationNavArgs {
        return SearchAddressScreenDestinationNavArgs(localAddress = stringNavType.safeGet(bundle, "localAddress")
            ?: throw RuntimeException("'localAddress' argument is mandatory, but was not present!"))
    }

    /**
     * Same mandatory check as the Bundle overload, but reading from a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): SearchAddressScreenDestinationNavArgs {
        return SearchAddressScreenDestinationNavArgs(localAddress = stringNavType.get(savedStateHandle, "localAddress")
            ?: throw RuntimeException("'localAddress' argument is mandatory, but was not present!"))
    }


    

    override operator fun invoke(navArgs: SearchAddressScreenDestinationNavArgs): Direction =
        invoke(localAddress = navArgs.localAddress)


    /**
     * For example, "Main" yields "search_address_screen/" followed by stringNavType's serialized
     * form of "Main". The key is passed along with the value.
     */
    operator fun invoke(localAddress: String): Direction {
        return Direction(
            route = "$baseRoute/${stringNavType.serializeValue("localAddress", localAddress)}"
        )
    }

    /**
     * The getter builds a new list on every access.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("localAddress") {
                type = stringNavType
            }
        )



    @Composable
    override fun DestinationScope<SearchAddressScreenDestinationNavArgs>.Content() {
        // Destructuring uses the data class's first component, localAddress.
        val (localAddress) = navArgs
        SearchAddressScreen(
                
                localAddress,
                destinationsNavigator,
                resultBackNavigator(locationStateNavType)
                
                )
    }


    override fun toString(): String = "SearchAddressScreenDestination"
}
