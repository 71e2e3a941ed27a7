/*
 * Describes a navigation destination with a single required Long path argument, parentId. invoke
 * builds the Direction to navigate to, argsFrom restores the argument from a Bundle or
 * SavedStateHandle, and Content passes it with the navigator to AddExpressScreen. Unlike the
 * demand destination it has no query arguments and exchanges no results with other screens.
 */
package com.ramcosta.composedestinations.generated.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navargs.primitives.longNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.evdelin.gxwall.profile.myrequirement.express.AddExpressScreen

object AddExpressScreenDestination : BaseRoute(), TypedDestinationSpec<AddExpressScreenDestinationNavArgs> {
    /**
     * parentId is a path segment, so every matching route must contain it.
     */
    override val route = "add_express_screen/{parentId}"
    override val baseRoute = "add_express_screen"
    override val arguments = listOf(
        navArgument("parentId") {
            type = longNavType
        },
    )
    override operator fun invoke(navArgs: AddExpressScreenDestinationNavArgs): Direction =
        invoke(navArgs.parentId)

    operator fun invoke(parentId: Long): Direction {
        // Produces the same shape as route, with the serialized parentId as the only segment after
        // baseRoute.
        return Direction("$baseRoute/${longNavType.serializeValue(parentId)}")
    }

    @Composable
    override fun DestinationScope<AddExpressScreenDestinationNavArgs>.Content() {
        AddExpressScreen(
                parentId = navArgs.parentId,
            navigator = destinationsNavigator,
        )
    }

    override fun argsFrom(bundle: Bundle?):
            AddExpressScreenDestinationNavArgs {
        // parentId has no default, so a missing value throws instead of giving a fallback.
        val parentId = longNavType.safeGet(bundle, "parentId") ?: throw RuntimeException("'parentId' argument is mandatory, but was not present!")

        return AddExpressScreenDestinationNavArgs(
            parentId = parentId
        )
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle):
            AddExpressScreenDestinationNavArgs {
        // Mirrors the Bundle reader with the same key, so both sources fail the same way when
        // parentId is absent.
        val parentId = longNavType.get(savedStateHandle, "parentId") ?: throw RuntimeException("'parentId' argument is mandatory, but was not present!")

        return AddExpressScreenDestinationNavArgs(
            parentId = parentId
        )
    }

    override fun toString(): String = "AddExpressScreenDestination"
}
