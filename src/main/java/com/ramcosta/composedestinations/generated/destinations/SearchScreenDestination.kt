/*
 * Defines a destination whose route carries one mandatory Int named type. invoke writes the number
 * into the route path, and argsFrom rebuilds it from a Bundle or a SavedStateHandle, failing if it
 * is absent. Content shows SearchScreen with a navigator and a result recipient bound to
 * SearchAddressScreenDestination. Through that recipient, SearchScreen receives the LocationState
 * that the address screen sends back.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.generated.navtype.locationStateNavType
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.core.location.LocationState
import com.evdelin.gxwall.search.SearchScreen

object SearchScreenDestination : 
    BaseRoute(), TypedDestinationSpec<SearchScreenDestinationNavArgs>  {
    
    override val baseRoute: String = 
        "search_screen"
    /**
     * The placeholder name "type" must match the key in arguments, argsFrom and invoke.
     */
    override val route: String = "$baseRoute/{type}"
    

    
    /**
     * A missing value throws, because an Int argument with no default cannot be left unset.
     */
    override fun argsFrom(bundle: Bundle?): SearchScreenDestinationNavArgs {
        return SearchScreenDestinationNavArgs(type = intNavType.safeGet(bundle, "type")
            ?: throw RuntimeException("'type' argument is mandatory, but was not present!"))
    }

    /**
     * Same mandatory check, reading from a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): SearchScreenDestinationNavArgs {
        return SearchScreenDestinationNavArgs(type = intNavType.get(savedStateHandle, "type")
            ?: throw RuntimeException("'type' argument is mandatory, but was not present!"))
    }


    

    override operator fun invoke(navArgs: SearchScreenDestinationNavArgs): Direction =
        invoke(type = navArgs.type)


    /**
     * For example, type 3 gives "search_screen/" plus intNavType's serialized form of 3. Unlike
     * the string case, no key is passed.
     */
    operator fun invoke(type: Int): Direction {
        return Direction(
            route = "$baseRoute/${intNavType.serializeValue(type)}"
        )
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("type") {
                type = intNavType
            }
        )



    @Composable
    override fun DestinationScope<SearchScreenDestinationNavArgs>.Content() {
        // Destructures the single component, type.
        val (type) = navArgs
        SearchScreen(
                
                type = type,
                navigator = destinationsNavigator,
                recipient = resultRecipient<SearchAddressScreenDestination, LocationState>(locationStateNavType)
                
                )
    }


    override fun toString(): String = "SearchScreenDestination"
}
