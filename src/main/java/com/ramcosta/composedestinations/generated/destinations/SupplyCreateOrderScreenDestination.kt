package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import com.ramcosta.composedestinations.generated.navtype.addressInfoNavType
import com.ramcosta.composedestinations.navargs.primitives.longNavType
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.core.api.AddressInfo
import com.evdelin.gxwall.pay.supply.SupplyCreateOrderScreen

/**
 * Destination for the create-order screen. It takes two Long path arguments and receives an
 * AddressInfo result from the address list.
 */
public object SupplyCreateOrderScreenDestination : BaseRoute(), TypedDestinationSpec<SupplyCreateOrderScreenDestinationNavArgs> {
    override val baseRoute: String
        get() = "supply_create_order_screen"

    /**
     * The placeholder names must match the navArgument keys and the keys read in both argsFrom
     * overloads.
     */
    override val route: String
        get() = "supply_create_order_screen/{supplyId}/{specificationId}"

    override fun invoke(navArgs: SupplyCreateOrderScreenDestinationNavArgs): Direction =
            invoke(navArgs.supplyId, navArgs.specificationId)

    /**
     * Values fill the placeholders in route order. For example, invoke(5, 12) gives
     * "supply_create_order_screen/5/12".
     */
    public operator fun invoke(supplyId: Long, specificationId: Long): Direction =
            Direction("${baseRoute}/${longNavType.serializeValue(supplyId)}/${longNavType.serializeValue(specificationId)}")

    public override val arguments: List<NamedNavArgument>
        get() {
            return listOf(
                    navArgument("supplyId") {
                        type = longNavType
                    },
                    navArgument("specificationId") {
                        type = longNavType
                    }
                )
        }

    public override val deepLinks: List<NavDeepLink>
        get() {
            return listOf(
                    navDeepLink {
                        uriPattern = "gxwall://supply_create_order_screen/{supplyId}/{specificationId}"
                    }
                )
        }

    @Composable
    public override fun DestinationScope<SupplyCreateOrderScreenDestinationNavArgs>.Content() {
        // Destructuring follows the data class field order. Both fields are Long, so reordering
        // them would silently swap the values.
        val (supplyId, specificationId) = navArgs
        SupplyCreateOrderScreen(
            supplyId = supplyId,
            specificationId = specificationId,
            navigator = destinationsNavigator,
            resultAddressInfo = resultRecipient<AddressListScreenDestination,
            AddressInfo>(addressInfoNavType)
        )
    }

    @Suppress("UNCHECKED_CAST")
    public override fun argsFrom(bundle: Bundle?): SupplyCreateOrderScreenDestinationNavArgs {
        // A missing argument throws instead of falling back to a default. The SavedStateHandle
        // overload applies the same rule.
        val supplyId = longNavType.safeGet(bundle, "supplyId") ?:
                throw RuntimeException("'supplyId' argument is mandatory, but was not present!")
        val specificationId = longNavType.safeGet(bundle, "specificationId") ?:
                throw RuntimeException("'specificationId' argument is mandatory, but was not present!")
        return SupplyCreateOrderScreenDestinationNavArgs(supplyId = supplyId,
            specificationId = specificationId)
    }

    public override fun argsFrom(savedStateHandle: SavedStateHandle): SupplyCreateOrderScreenDestinationNavArgs {
        val supplyId = longNavType.get(savedStateHandle, "supplyId") ?:
                throw RuntimeException("'supplyId' argument is mandatory, but was not present!")
        val specificationId = longNavType.get(savedStateHandle, "specificationId") ?:
                throw RuntimeException("'specificationId' argument is mandatory, but was not present!")
        return SupplyCreateOrderScreenDestinationNavArgs(supplyId = supplyId,
            specificationId = specificationId)
    }

    public override fun toString(): String = "SupplyCreateOrderScreenDestination"
}
