/*
 * Defines the order acceptance destination, whose route carries one mandatory Long, orderTakeId.
 * Callers build a Direction from that id. On arrival, argsFrom reads the id back from a Bundle or
 * SavedStateHandle into the args class, and Content passes it to the screen along with the
 * navigator.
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
import com.evdelin.gxwall.profile.myordertake.acceptance.OrderAcceptanceScreen

public object OrderAcceptanceScreenDestination : BaseRoute(),
    TypedDestinationSpec<OrderAcceptanceScreenDestinationNavArgs>  {
    /**
     * A missing id throws rather than falling back to a default, so the screen never receives an
     * invented id; the SavedStateHandle overload below applies the same rule.
     */
    override fun argsFrom(bundle: Bundle?): OrderAcceptanceScreenDestinationNavArgs = OrderAcceptanceScreenDestinationNavArgs(
            orderTakeId = longNavType.safeGet(bundle, "orderTakeId") ?: throw
            RuntimeException("'orderTakeId' argument is mandatory, but was not present!"))

    override fun argsFrom(savedStateHandle: SavedStateHandle): OrderAcceptanceScreenDestinationNavArgs =
            OrderAcceptanceScreenDestinationNavArgs(
                orderTakeId = longNavType.get(savedStateHandle, "orderTakeId") ?: throw
                RuntimeException("'orderTakeId' argument is mandatory, but was not present!"))

    /**
     * baseRoute has no placeholder, so invoke can append the value to it; route keeps
     * {orderTakeId} as the template that incoming paths are matched against.
     */
    override val baseRoute: String = "order_acceptance_screen"
    override val route: String = "order_acceptance_screen/{orderTakeId}"
    override val arguments: List<NamedNavArgument>
        get() = listOf(navArgument("orderTakeId") { type = longNavType })
    @Composable
    override fun DestinationScope<OrderAcceptanceScreenDestinationNavArgs>.Content() {
        OrderAcceptanceScreen(navArgs.orderTakeId, destinationsNavigator)
    }

    /**
     * Joins baseRoute and the longNavType-serialized id with a slash, producing a path shaped like
     * the route template.
     */
    public operator fun invoke(orderTakeId: Long): Direction =
        Direction("$baseRoute/${longNavType.serializeValue(orderTakeId)}")

    /**
     * Accepts a whole args object and delegates to the Long overload, so both entry points produce
     * identical paths.
     */
    override operator fun invoke(navArgs: OrderAcceptanceScreenDestinationNavArgs): Direction =
            invoke(
        orderTakeId = navArgs.orderTakeId)

    override fun toString(): String = "OrderAcceptanceScreenDestination"
}
