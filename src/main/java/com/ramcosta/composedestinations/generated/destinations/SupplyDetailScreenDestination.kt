/*
 * Registers the supply detail screen as a navigation destination keyed by a single Long supplyId.
 * invoke writes the id into the route path, arguments declares it as Long so the library parses it
 * back, and both argsFrom overloads rebuild the args object from a Bundle or SavedStateHandle.
 * Content passes the id and the navigator to the screen.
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
import com.evdelin.gxwall.supply.detail.SupplyDetailScreen

public object SupplyDetailScreenDestination : BaseRoute(), TypedDestinationSpec<SupplyDetailScreenDestinationNavArgs> {
    override val baseRoute: String
        get() = "supply_detail_screen"

    override val route: String
        get() = "supply_detail_screen/{supplyId}"

    override fun invoke(navArgs: SupplyDetailScreenDestinationNavArgs): Direction =
            invoke(navArgs.supplyId)

    /**
     * The serialized id fills the one placeholder in route, giving a path of the form
     * supply_detail_screen/<id>.
     */
    public operator fun invoke(supplyId: Long): Direction =
            Direction("${baseRoute}/${longNavType.serializeValue(supplyId)}")

    public override val arguments: List<NamedNavArgument>
        get() {
            return listOf(
                    navArgument("supplyId") {
                        type = longNavType
                    }
                )
        }

    public override val deepLinks: List<NavDeepLink>
        get() {
            return listOf(
                    navDeepLink {
                        // An external URI of this shape opens the detail screen, with the last
                        // segment taken as supplyId.
                        uriPattern = "gxwall://supply_detail_screen/{supplyId}"
                    }
                )
        }

    @Composable
    public override fun DestinationScope<SupplyDetailScreenDestinationNavArgs>.Content() {
        // Reads the id by name rather than by destructuring, so field order in the args class does
        // not matter here.
        SupplyDetailScreen(
            supplyId = navArgs.supplyId,
            navigator = destinationsNavigator
        )
    }

    @Suppress("UNCHECKED_CAST")
    public override fun argsFrom(bundle: Bundle?): SupplyDetailScreenDestinationNavArgs {
        // supplyId has no declared default, so a null from safeGet ends in a RuntimeException
        // instead of a fallback.
        val supplyId = longNavType.safeGet(bundle, "supplyId") ?:
                throw RuntimeException("'supplyId' argument is mandatory, but was not present!")
        return SupplyDetailScreenDestinationNavArgs(supplyId = supplyId)
    }

    /**
     * Reads the same key as the Bundle overload and throws the same way when it is absent.
     */
    public override fun argsFrom(savedStateHandle: SavedStateHandle): SupplyDetailScreenDestinationNavArgs {
        val supplyId = longNavType.get(savedStateHandle, "supplyId") ?:
                throw RuntimeException("'supplyId' argument is mandatory, but was not present!")
        return SupplyDetailScreenDestinationNavArgs(supplyId = supplyId)
    }

    public override fun toString(): String = "SupplyDetailScreenDestination"
}
