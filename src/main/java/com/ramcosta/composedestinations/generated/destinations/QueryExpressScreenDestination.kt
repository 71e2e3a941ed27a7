/*
 * Describes the express query screen as a destination that needs one Long argument, parentId,
 * carried as a path segment of the route. To navigate here, parentId is serialized into the path
 * to build a Direction. When the screen is shown, the value is read back from a Bundle or
 * SavedStateHandle into QueryExpressScreenDestinationNavArgs. Content then passes it with the
 * navigator to QueryExpressScreen.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.longNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.profile.myrequirement.express.QueryExpressScreen

object QueryExpressScreenDestination : BaseRoute(), TypedDestinationSpec<QueryExpressScreenDestinationNavArgs> {
    override val baseRoute = "query_express_screen"

    /**
     * The {parentId} placeholder must match the name used in arguments and in both argsFrom
     * methods, or the value will not be found.
     */
    override val route = "$baseRoute/{parentId}"

    override val arguments: List<NamedNavArgument> get() = listOf(
        navArgument("parentId") {
            type = com.ramcosta.composedestinations.navargs.primitives.longNavType
        }
    )

    @Composable
    override fun DestinationScope<QueryExpressScreenDestinationNavArgs>.Content() {
        QueryExpressScreen(
            parentId = navArgs.parentId, navigator = destinationsNavigator
        )
    }

    /**
     * A missing parentId throws a RuntimeException instead of falling back to a value, because the
     * argument declares no default.
     */
    override fun argsFrom(bundle: Bundle?): QueryExpressScreenDestinationNavArgs {
        val parentId_safeValue = com.ramcosta.composedestinations.navargs.primitives.longNavType.safeGet(bundle, "parentId")
            ?: throw RuntimeException("'parentId' argument is mandatory, but was not present!")

        return QueryExpressScreenDestinationNavArgs(
            parentId = parentId_safeValue
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): QueryExpressScreenDestinationNavArgs {
        val parentId_safeValue = com.ramcosta.composedestinations.navargs.primitives.longNavType.get(savedStateHandle, "parentId")
            ?: throw RuntimeException("'parentId' argument is mandatory, but was not present!")

        return QueryExpressScreenDestinationNavArgs(
            parentId = parentId_safeValue
        )
    }

    override fun invoke(navArgs: QueryExpressScreenDestinationNavArgs): Direction {
        return invoke(navArgs.parentId)
    }

    /**
     * For example, parentId 42 gives the Direction query_express_screen/42, which matches route
     * with 42 in place of {parentId}.
     */
    operator fun invoke(
        parentId: Long,
    ): Direction {
        return Direction(
            "$baseRoute/${longNavType.serializeValue(parentId)}"
        )
    }

    override fun toString(): String = "QueryExpressScreenDestination"
}
