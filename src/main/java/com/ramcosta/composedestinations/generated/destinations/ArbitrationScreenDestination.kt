/*
 * Makes the arbitration screen a navigation destination with three required path arguments: the
 * Longs takePeopleId and orderTakeId, and the Int status. invoke serializes them in that order
 * into a Direction, and argsFrom rebuilds the NavArgs from a Bundle or SavedStateHandle. Content
 * unpacks the args and hands them to ArbitrationScreen with the navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.intNavType
import com.ramcosta.composedestinations.navargs.primitives.longNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.profile.myrequirement.arbitration.ArbitrationScreen

object ArbitrationScreenDestination : BaseRoute(), TypedDestinationSpec<ArbitrationScreenDestinationNavArgs> {

    /**
     * The slot order here must stay aligned with the navArgument list, the concatenation in invoke
     * and the destructuring in Content.
     */
    override val route = "arbitration_screen/{takePeopleId}/{orderTakeId}/{status}"

    override val baseRoute = "arbitration_screen"

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("takePeopleId"){
                type = longNavType
            },
            navArgument("orderTakeId"){
                type = longNavType
            },
            navArgument("status"){
                type = intNavType
            }
        )

    override fun invoke(navArgs: ArbitrationScreenDestinationNavArgs): Direction {
        // The fields are passed by position, so swapping the two Long ids would still compile but
        // would swap their values in the route.
        return invoke(navArgs.takePeopleId, navArgs.orderTakeId, navArgs.status)
    }
    operator fun invoke(
        takePeopleId: Long,
        orderTakeId: Long,
        status: Int,
    ): Direction {
        // For takePeopleId 7, orderTakeId 15 and status 2, the route is arbitration_screen
        // followed by the serialized 7, 15 and 2, each after a slash, filling the slots in route
        // order.
        return Direction(
            route = baseRoute +
                "/" + longNavType.serializeValue(takePeopleId) +
                "/" + longNavType.serializeValue(orderTakeId) +
                "/" + intNavType.serializeValue(status)
        )
    }

    @Composable
    override fun DestinationScope<ArbitrationScreenDestinationNavArgs>.Content() {
        // Destructuring relies on the componentN order of ArbitrationScreenDestinationNavArgs
        // being takePeopleId, orderTakeId, status. A different order would silently mix up the
        // values.
        val (takePeopleId, orderTakeId, status) = navArgs
        // takePeopleId is passed to ArbitrationScreen under the parameter name id.
        ArbitrationScreen(
            id = takePeopleId,
            orderTakeId = orderTakeId,
            status = status,
            navigator = destinationsNavigator
        )
    }

    /**
     * Each argument is checked in the order listed, and the first missing one raises a
     * RuntimeException that names it.
     */
    override fun argsFrom(bundle: Bundle?) : ArbitrationScreenDestinationNavArgs {
        return ArbitrationScreenDestinationNavArgs(
            takePeopleId = longNavType.safeGet(bundle, "takePeopleId")
                ?: throw RuntimeException("'takePeopleId' argument is mandatory, but was not present!"),
            orderTakeId = longNavType.safeGet(bundle, "orderTakeId")
                ?: throw RuntimeException("'orderTakeId' argument is mandatory, but was not present!"),
            status = intNavType.safeGet(bundle, "status")
                ?: throw RuntimeException("'status' argument is mandatory, but was not present!"),
        )
    }

    /**
     * Applies the same three lookups and the same failure rule to a SavedStateHandle.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle) : ArbitrationScreenDestinationNavArgs {
        return ArbitrationScreenDestinationNavArgs(
            takePeopleId = longNavType.get(savedStateHandle, "takePeopleId")
                ?: throw RuntimeException("'takePeopleId' argument is mandatory, but was not present!"),
            orderTakeId = longNavType.get(savedStateHandle, "orderTakeId")
                ?: throw RuntimeException("'orderTakeId' argument is mandatory, but was not present!"),
            status = intNavType.get(savedStateHandle, "status")
                ?: throw RuntimeException("'status' argument is mandatory, but was not present!"),
        )
    }

    override fun toString(): String = "ArbitrationScreenDestination"
}
