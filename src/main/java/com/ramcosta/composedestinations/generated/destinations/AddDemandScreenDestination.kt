/*
 * Describes one navigation destination whose route carries a required Long path argument and an
 * optional Int query argument. Callers build a Direction through invoke, the navigation host
 * matches it against route, and argsFrom turns a Bundle or SavedStateHandle back into the typed
 * args object that Content hands to AddDemandScreen. The route, baseRoute, argument list and both
 * argsFrom methods must use the same keys, or lookups end in a RuntimeException.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.generated.navtype.locationStateNavType
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.primitives.longNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.core.location.LocationState
import com.evdelin.gxwall.publish.demand.AddDemandScreen

object AddDemandScreenDestination : BaseRoute(), TypedDestinationSpec<AddDemandScreenDestinationNavArgs> {
    /**
     * requirementId sits in the path and is required, while status sits in the query string, so a
     * matched URL may leave it out.
     */
    override val route = "add_demand_screen/{requirementId}?status={status}"
    override val baseRoute = "add_demand_screen"
    override val arguments = listOf(
        navArgument("requirementId") {
            type = longNavType
        },
        navArgument("status") {
            type = intNavType
            // This default lets a route without a status query still match, giving 0 in that case,
            // the same default used by invoke and the nav args class.
            defaultValue = 0
        },
    )
    override operator fun invoke(navArgs: AddDemandScreenDestinationNavArgs): Direction =
        invoke(navArgs.requirementId, navArgs.status)

    /**
     * Builds the concrete route from baseRoute in the same shape as route: for example, invoke(7)
     * puts requirementId 7 in the path and writes status=0 into the query.
     */
    operator fun invoke(requirementId: Long, status: Int = 0): Direction {
        return Direction(
            "$baseRoute/${longNavType.serializeValue(requirementId)}?status=${intNavType.serializeValue(status)}"
        )
    }

    @Composable
    override fun DestinationScope<AddDemandScreenDestinationNavArgs>.Content() {
        // resultBackNavigator sends a String result back to the previous screen. recipient receives a
        // LocationState returned from SearchAddressScreenDestination.
        AddDemandScreen(
                requirementId = navArgs.requirementId,
            status = navArgs.status,
            navigator = destinationsNavigator,
            resultBackNavigator = resultBackNavigator(stringNavType),
            recipient =
                resultRecipient<SearchAddressScreenDestination, LocationState>(locationStateNavType),
        )
    }

    /**
     * Both argsFrom overloads read the same two keys, and a missing value throws here instead of
     * falling back to a default.
     */
    override fun argsFrom(bundle: Bundle?):
            AddDemandScreenDestinationNavArgs {
        val requirementId = longNavType.safeGet(bundle, "requirementId") ?: throw RuntimeException("'requirementId' argument is mandatory, but was not present!")
        val status = intNavType.safeGet(bundle, "status") ?: throw RuntimeException("'status' argument is not mandatory and not nullable but was not present!")

        return AddDemandScreenDestinationNavArgs(
            requirementId = requirementId,
            status = status
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle):
            AddDemandScreenDestinationNavArgs {
        // Uses the same keys and the same throwing behavior as the Bundle version, so both sources
        // yield equal args for the same navigation entry.
        val requirementId = longNavType.get(savedStateHandle, "requirementId") ?: throw RuntimeException("'requirementId' argument is mandatory, but was not present!")
        val status = intNavType.get(savedStateHandle, "status") ?: throw RuntimeException("'status' argument is not mandatory and not nullable but was not present!")

        return AddDemandScreenDestinationNavArgs(
            requirementId = requirementId,
            status = status
        )
    }

    /**
     * Returns a fixed readable name in place of the default object identity text.
     */
    override fun toString(): String = "AddDemandScreenDestination"
}
