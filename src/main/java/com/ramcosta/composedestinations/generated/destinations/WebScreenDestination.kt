/*
 * Defines the destination for WebScreen, which takes a required url and an optional title. Calling
 * invoke writes both values into the route string. The arguments list tells the navigation graph
 * what type each argument is. The two argsFrom overloads read the values back from a Bundle or a
 * SavedStateHandle into WebScreenDestinationNavArgs, and Content destructures that object and
 * hands it to WebScreen.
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
import com.evdelin.gxwall.web.WebScreen

public object WebScreenDestination : BaseRoute(), TypedDestinationSpec<WebScreenDestinationNavArgs> {
    override val baseRoute: String = "web_screen"

    /**
     * The url sits in a path segment, so it must be given. The title is a query parameter, so it
     * can be left out.
     */
    override val route: String =
            "$baseRoute/{url}?title={title}"

    override operator fun invoke(navArgs: WebScreenDestinationNavArgs): Direction =
            invoke(url = navArgs.url, title = navArgs.title)

    /**
     * Each value passes through stringNavType.serializeValue before it is joined in. The query
     * part is always written, so the default title still produces "?title=" followed by the
     * serialized empty string.
     */
    operator fun invoke(url: String, title: String = ""): Direction = Direction(baseRoute +
            "/${stringNavType.serializeValue("url",url)}" + "?title=${stringNavType.serializeValue("title",title)}")

    /**
     * This is a getter, so each read builds a fresh list. The title default of "" matches the
     * default in WebScreenDestinationNavArgs.
     */
    override val arguments: List<NamedNavArgument> get() = listOf(navArgument("url") {
        this.type = stringNavType
    },
    navArgument("title") {
        this.type = stringNavType
        this.defaultValue = ""
    })

    @Composable
    override fun DestinationScope<WebScreenDestinationNavArgs>.Content() {
        // The destructuring depends on the data class declaring its components in the order url,
        // then title.
        val (url, title) = navArgs
        WebScreen(destinationsNavigator, url = url, title = title
            )
    }

    /**
     * Both keys have to come back non-null from safeGet. A null for either one, even for title,
     * ends in a RuntimeException.
     */
    override fun argsFrom(bundle: Bundle?): WebScreenDestinationNavArgs = WebScreenDestinationNavArgs(
        url =
                stringNavType.safeGet(bundle, "url")
                        ?: throw RuntimeException("'url' argument is mandatory, but was not present!"),
        title =
                stringNavType.safeGet(bundle, "title")
                        ?: throw RuntimeException("'title' argument is not mandatory and not nullable but was not present!")
        )

    /**
     * Works the same way as the Bundle overload but reads from a SavedStateHandle, with the same
     * exceptions.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): WebScreenDestinationNavArgs = WebScreenDestinationNavArgs(
        url =
                stringNavType.get(savedStateHandle, "url")
                        ?: throw RuntimeException("'url' argument is mandatory, but was not present!"),
        title =
                stringNavType.get(savedStateHandle, "title")
                        ?: throw RuntimeException("'title' argument is not mandatory and not nullable but was not present!")
        )

    override fun toString(): String {
        return "WebScreenDestination"
    }
}
