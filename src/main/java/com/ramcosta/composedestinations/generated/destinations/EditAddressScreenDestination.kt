/*
 * Describes the edit-address screen as a navigation destination. It builds route strings that
 * carry six optional query arguments, declares their types and defaults, rebuilds them as an
 * EditAddressScreenDestinationNavArgs and renders EditAddressScreen with them. A caller makes a
 * Direction through either invoke overload, and the host matches that Direction against route and
 * parses each value using arguments. Content and both argsFrom overloads then read the typed
 * values back. The argument names must be spelled the same in route, invoke, arguments and
 * argsFrom, because each step looks values up by those exact keys.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.booleanNavType
import com.ramcosta.composedestinations.navargs.primitives.longNavType
import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.profile.settings.address.EditAddressScreen

object EditAddressScreenDestination : BaseRoute(), TypedDestinationSpec<EditAddressScreenDestinationNavArgs> {

    /**
     * Prefix of both the route pattern and every Direction that invoke builds, so the two only
     * stay in step while both read it from here.
     */
    override val baseRoute = "edit_address_screen"

    /**
     * Every argument is a query parameter, so a caller may leave any of them out and the default
     * declared in arguments is used instead; the braced names are the keys that argsFrom reads.
     */
    override val route =
        "$baseRoute?addressId={addressId}&receiver={receiver}&phone={phone}&adminDivision={adminDivision}&detailedAddress={detailedAddress}&isDefault={isDefault}"

    /**
     * Fills every placeholder of route in the same order. For example, invoke(addressId = 7,
     * isDefault = true) starts with edit_address_screen?addressId=7 and ends with &isDefault=true,
     * and the four string slots hold what stringNavType writes for null.
     */
    operator fun invoke(
        addressId: Long? = null,
        receiver: String? = null,
        phone: String? = null,
        adminDivision: String? = null,
        detailedAddress: String? = null,
        isDefault: Boolean = false,
    ): Direction =
        Direction(
            baseRoute +
                "?addressId=${longNavType.serializeValue(addressId)}" +
                "&receiver=${stringNavType.serializeValue("receiver", receiver)}" +
                "&phone=${stringNavType.serializeValue("phone", phone)}" +
                "&adminDivision=${stringNavType.serializeValue("adminDivision", adminDivision)}" +
                "&detailedAddress=${stringNavType.serializeValue("detailedAddress", detailedAddress)}" +
                "&isDefault=${booleanNavType.serializeValue(isDefault)}",
        )

    /**
     * Required by TypedDestinationSpec. It forwards each field to the named-parameter overload, so
     * both paths produce identical route strings.
     */
    override operator fun invoke(navArgs: EditAddressScreenDestinationNavArgs): Direction =
        this(
            addressId = navArgs.addressId,
            receiver = navArgs.receiver,
            phone = navArgs.phone,
            adminDivision = navArgs.adminDivision,
            detailedAddress = navArgs.detailedAddress,
            isDefault = navArgs.isDefault,
        )

    /**
     * Tells the navigation library how to parse each placeholder in route; because it is a getter,
     * a new list is built on every read.
     */
    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("addressId") {
                type = longNavType
                // With a null default, a Direction without an id still matches this route and
                // argsFrom yields null for addressId.
                nullable = true
                defaultValue = null
            },
            navArgument("receiver") {
                type = stringNavType
                nullable = true
                defaultValue = null
            },
            navArgument("phone") {
                type = stringNavType
                nullable = true
                defaultValue = null
            },
            navArgument("adminDivision") {
                type = stringNavType
                nullable = true
                defaultValue = null
            },
            navArgument("detailedAddress") {
                type = stringNavType
                nullable = true
                defaultValue = null
            },
            navArgument("isDefault") {
                // isDefault is the only argument that is not nullable, and this default of false
                // fills it when it is omitted; the throw branches in argsFrom rely on that.
                type = booleanNavType
                defaultValue = false
            },
        )

    @Composable
    override fun DestinationScope<EditAddressScreenDestinationNavArgs>.Content() {
        // Destructuring goes by position through the data class component functions, not by name,
        // so this order must match the constructor order of EditAddressScreenDestinationNavArgs.
        val (addressId, receiver, phone, adminDivision, detailedAddress, isDefault) = navArgs
        EditAddressScreen(
            navigator = destinationsNavigator,
            addressId = addressId,
            receiver = receiver,
            phone = phone,
            adminDivision = adminDivision,
            detailedAddress = detailedAddress,
            isDefault = isDefault,
        )
    }

    /**
     * The bundle may be null. Each nullable field takes whatever safeGet returns, but isDefault
     * must come back non-null, normally from its declared default, or a RuntimeException is
     * thrown.
     */
    override fun argsFrom(bundle: Bundle?): EditAddressScreenDestinationNavArgs {
        return EditAddressScreenDestinationNavArgs(
            addressId = longNavType.safeGet(bundle, "addressId"),
            receiver = stringNavType.safeGet(bundle, "receiver"),
            phone = stringNavType.safeGet(bundle, "phone"),
            adminDivision = stringNavType.safeGet(bundle, "adminDivision"),
            detailedAddress = stringNavType.safeGet(bundle, "detailedAddress"),
            isDefault = booleanNavType.safeGet(bundle, "isDefault") ?: throw RuntimeException("'isDefault' argument is not mandatory and not nullable but was not present!"),
        )
    }

    /**
     * Same mapping as the Bundle overload, read from a SavedStateHandle instead; isDefault is
     * again required and throws when absent.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): EditAddressScreenDestinationNavArgs {
        return EditAddressScreenDestinationNavArgs(
            addressId = longNavType.get(savedStateHandle, "addressId"),
            receiver = stringNavType.get(savedStateHandle, "receiver"),
            phone = stringNavType.get(savedStateHandle, "phone"),
            adminDivision = stringNavType.get(savedStateHandle, "adminDivision"),
            detailedAddress = stringNavType.get(savedStateHandle, "detailedAddress"),
            isDefault = booleanNavType.get(savedStateHandle, "isDefault") ?: throw RuntimeException("'isDefault' argument is not mandatory and not nullable but was not present!"),
        )
    }

    /**
     * Returns a fixed name instead of the default object identity string.
     */
    override fun toString() : String {
        return "EditAddressScreenDestination"
    }
}
