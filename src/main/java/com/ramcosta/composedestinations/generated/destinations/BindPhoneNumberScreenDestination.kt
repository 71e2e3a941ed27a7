/*
 * Defines the phone-binding destination, which carries one required string, token, as a path
 * segment. invoke places the serialized token into the route, arguments declares its type for
 * matching, and argsFrom or navArgs turn the stored value back into
 * BindPhoneNumberScreenDestinationNavArgs before Content hands it to BindPhoneNumberScreen with
 * the navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.ramcosta.composedestinations.navargs.primitives.stringNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.auth.BindPhoneNumberScreen

object BindPhoneNumberScreenDestination : BaseRoute(), TypedDestinationSpec<BindPhoneNumberScreenDestinationNavArgs> {
    override val baseRoute: String = "bind_phone_number_screen"

    /**
     * token has no default, so a route missing this segment does not match this destination.
     */
    override val route: String = "$baseRoute/{token}"

    override operator fun invoke(navArgs: BindPhoneNumberScreenDestinationNavArgs): Direction {
        return invoke(navArgs.token)
    }

    /**
     * For example, token abc yields bind_phone_number_screen/abc; passing the value through
     * stringNavType keeps the text in the form the token argument reads back.
     */
    operator fun invoke(token: String): Direction {
        return Direction(
            "$baseRoute/${stringNavType.serializeValue("token", token)}"
        )
    }

    override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("token") {
                type = stringNavType
            }
        )

    @Composable
    override fun DestinationScope<BindPhoneNumberScreenDestinationNavArgs>.Content() {
        val (token) = navArgs
        BindPhoneNumberScreen(
            token = token,
            navigator = destinationsNavigator
        )
    }

    /**
     * Throws when token is absent, since the screen has no value to start from; the
     * SavedStateHandle overload below applies the same rule.
     */
    override fun argsFrom(bundle: Bundle?): BindPhoneNumberScreenDestinationNavArgs {
        return BindPhoneNumberScreenDestinationNavArgs(
            token = stringNavType.safeGet(bundle, "token")
                ?: throw RuntimeException("'token' argument is mandatory, but was not present!")
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle):
            BindPhoneNumberScreenDestinationNavArgs {
        return BindPhoneNumberScreenDestinationNavArgs(
            token = stringNavType.get(savedStateHandle, "token")
                ?: throw RuntimeException("'token' argument is mandatory, but was not present!")
        )
    }

    override fun toString(): String = "BindPhoneNumberScreenDestination"
}
