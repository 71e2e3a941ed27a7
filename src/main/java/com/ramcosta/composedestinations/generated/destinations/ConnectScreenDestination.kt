/*
 * Defines the connect destination, which carries two Long IDs and an Int status as path segments.
 * Callers build a Direction through invoke, which writes the three values into the route. On
 * arrival, the framework decodes them into ConnectScreenDestinationNavArgs, using argsFrom with
 * either a Bundle or a SavedStateHandle. Content then passes the decoded values to ConnectScreen.
 * The placeholder names in route, the names in arguments and the keys read in both argsFrom
 * methods must stay identical.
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
import com.evdelin.gxwall.profile.myrequirement.connect.ConnectScreen

object ConnectScreenDestination : BaseRoute(), TypedDestinationSpec<ConnectScreenDestinationNavArgs> {

            override val baseRoute: String = "connect_screen"

            /**
             * Each brace name must match a navArgument name below. All three are path segments, so
             * none can be left out of a route.
             */
            override val route: String = "$baseRoute/{orderTakeId}/{takePeopleId}/{status}"
    /**
     * The getter rebuilds the list on every read. The nav types declared here must agree with the
     * ones used to serialize in invoke and to read in argsFrom.
     */
    override val arguments: List<NamedNavArgument>
        get() = buildList {
            add(
                element = navArgument("orderTakeId") {
                    type = longNavType
                }
            )
            add(
                element = navArgument("takePeopleId") {
                    type = longNavType
                }
            )
            add(
                element = navArgument("status") {
                    type = intNavType
                }
            )
            
        }
    
        
    /**
     * Unpacks the args object and delegates to the three-parameter overload, so both ways of
     * navigating produce identical routes.
     */
    override operator fun invoke(navArgs: ConnectScreenDestinationNavArgs): Direction = invoke(
        orderTakeId = navArgs.orderTakeId, 
    takePeopleId = navArgs.takePeopleId, 
    status = navArgs.status
    )
    /**
     * The values are serialized in route order. For example, orderTakeId 12, takePeopleId 34 and
     * status 1 give "connect_screen/12/34/1".
     */
    operator fun invoke(
        orderTakeId: Long,
    takePeopleId: Long,
    status: Int,
    ): Direction {
        
            
            return Direction(
                route = "$baseRoute/${
            longNavType.serializeValue(orderTakeId)}/${longNavType.serializeValue(takePeopleId)}/${intNavType.serializeValue(status)}"
            )
        
    }

    @Composable
    override fun DestinationScope<ConnectScreenDestinationNavArgs>.Content() {
            // Destructuring follows the data class's property order, so reordering its properties
            // would silently swap the two Long IDs.
            val (orderTakeId, takePeopleId, status) = navArgs
            ConnectScreen(
            
                
                orderTakeId, 
                takePeopleId, 
                status, 
                destinationsNavigator)
            
    }

    /**
     * Every argument is mandatory: a missing or null value throws RuntimeException naming the key,
     * rather than falling back to a default.
     */
    override fun argsFrom(bundle: Bundle?): ConnectScreenDestinationNavArgs {
            return ConnectScreenDestinationNavArgs(
                orderTakeId = longNavType.safeGet(bundle, "orderTakeId") ?: throw RuntimeException("'orderTakeId' argument is mandatory, but was not present!"),
                takePeopleId = longNavType.safeGet(bundle, "takePeopleId") ?: throw RuntimeException("'takePeopleId' argument is mandatory, but was not present!"),
                status = intNavType.safeGet(bundle, "status") ?: throw RuntimeException("'status' argument is mandatory, but was not present!")
            )
        
    }

    /**
     * This mirrors the Bundle version, reading the same three keys from a SavedStateHandle, for
     * example from a ViewModel, and failing the same way on any absent key.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): ConnectScreenDestinationNavArgs {
            return ConnectScreenDestinationNavArgs(
                orderTakeId = longNavType.get(savedStateHandle, "orderTakeId") ?: throw RuntimeException("'orderTakeId' argument is mandatory, but was not present!"),
                takePeopleId = longNavType.get(savedStateHandle, "takePeopleId") ?: throw RuntimeException("'takePeopleId' argument is mandatory, but was not present!"),
                status = intNavType.get(savedStateHandle, "status") ?: throw RuntimeException("'status' argument is mandatory, but was not present!")
            )
        
    }

    override fun toString(): String = "ConnectScreenDestination"
}
