/*
 * Declares the "publish" navigation graph as a singleton route. It lists five screen destinations,
 * opens on PublishScreenDestination, and supplies one horizontal slide style as its default
 * transition. RootGraph lists it among its nested graphs, so entering "publish" lands on the start
 * screen.
 */
package com.ramcosta.composedestinations.generated.navgraphs

import com.ramcosta.composedestinations.generated.destinations.AddDemandScreenDestination
import com.ramcosta.composedestinations.generated.destinations.AddSupplyScreenDestination
import com.ramcosta.composedestinations.generated.destinations.CreateDemandOrderScreenDestination
import com.ramcosta.composedestinations.generated.destinations.PublishScreenDestination
import com.ramcosta.composedestinations.generated.destinations.SearchAddressScreenDestination
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.DestinationStyle
import com.ramcosta.composedestinations.spec.DirectionNavGraphSpec
import com.ramcosta.composedestinations.spec.TypedDestinationSpec
import com.ramcosta.composedestinations.spec.TypedRoute
import com.evdelin.gxwall.ui.style.CommonSlideHorizontallyStyle

object PublishGraph : BaseRoute(), DirectionNavGraphSpec {
    override val route: String = "publish"
    /**
     * The Unit type argument means the start screen takes no navigation arguments, so the graph
     * can be entered without passing any.
     */
    override val startRoute: TypedRoute<Unit> = PublishScreenDestination
    /**
     * The getter builds a new list on every access instead of keeping one in a field.
     */
    override val destinations: List<TypedDestinationSpec<*>>
        get() = listOf(
            PublishScreenDestination,
            SearchAddressScreenDestination,
            AddDemandScreenDestination,
            CreateDemandOrderScreenDestination,
            AddSupplyScreenDestination,
        )

    /**
     * This style is the fallback for destinations in this graph that declare no transition style
     * of their own.
     */
    override val defaultTransitions: DestinationStyle.Animated = CommonSlideHorizontallyStyle

    /**
     * Returns a fixed name instead of the default class-name-and-hash text.
     */
    override fun toString(): String {
        return "PublishGraph"
    }
}
