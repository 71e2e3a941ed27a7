/*
 * Describes the publish screen as a navigation destination with no arguments. Its route is the
 * fixed string publish_screen. It renders PublishScreen with the scope's navigator and shows it
 * with PublishStyle rather than the default style.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.publish.PublishScreen
import com.evdelin.gxwall.publish.PublishStyle

object PublishScreenDestination : BaseRoute(), DirectionDestinationSpec {
    /**
     * Returns the object itself, which is a Direction through BaseRoute, so navigating here uses
     * route unchanged.
     */
    operator fun invoke(): Direction = this

    override val baseRoute = "publish_screen"

    override val style: DestinationStyle = PublishStyle

    override val route = baseRoute

    @Composable
    override fun DestinationScope<Unit>.Content() {
        PublishScreen(
            navigator = destinationsNavigator
        )
    }

    override fun toString(): String = "PublishScreenDestination"
}
