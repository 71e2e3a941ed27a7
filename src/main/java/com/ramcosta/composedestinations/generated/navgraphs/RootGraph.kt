/*
 * Declares the top-level host graph "root", which holds no screens of its own and nests the main,
 * auth and publish graphs. It starts in MainGraph and uses NoTransitions by default, while
 * PublishGraph sets its own slide style.
 */
package com.ramcosta.composedestinations.generated.navgraphs

import com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle
import com.ramcosta.composedestinations.animations.defaults.NoTransitions
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionNavHostGraphSpec
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.ramcosta.composedestinations.spec.TypedNavGraphSpec
import com.ramcosta.composedestinations.spec.TypedRoute

object RootGraph : BaseRoute(), DirectionNavHostGraphSpec {
    override val route: String = "root"
    override val defaultTransitions: NavHostAnimatedDestinationStyle = NoTransitions

    /**
     * startRoute and defaultStartDirection both point at MainGraph, so changing where the app
     * starts means changing both.
     */
    override val startRoute: TypedRoute<Unit> = MainGraph
    override val defaultStartDirection: Direction = MainGraph
    /**
     * Empty because every screen sits inside one of the nested graphs.
     */
    override val destinations: List<TypedDestinationSpec<*>>
        get() = emptyList()

    /**
     * A new nested graph has to be added to this list to sit under the root.
     */
    override val nestedNavGraphs: List<TypedNavGraphSpec<*, *>>
        get() = listOf(
            MainGraph,
            AuthGraph,
            PublishGraph,
        )

    override fun toString(): String {
        return "RootGraph"
    }
}
