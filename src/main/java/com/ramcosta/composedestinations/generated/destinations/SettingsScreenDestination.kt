/*
 * Defines an argument-free destination with the fixed route "settings_screen". Because no route
 * segment needs filling, the object itself serves as the Direction. Content simply shows
 * SettingsScreen with the destination navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.settings.SettingsScreen

object SettingsScreenDestination : 
    BaseRoute(), DirectionDestinationSpec  {
    
    override val baseRoute: String = 
        "settings_screen"
    override val route: String = baseRoute
    

    
    /**
     * Returns the object itself, since its route already equals baseRoute.
     */
    operator fun invoke(): Direction =
        this
    

    @Composable
    override fun DestinationScope<Unit>.Content() {
        SettingsScreen(
                
                navigator = destinationsNavigator
                )
    }


    override fun toString(): String = "SettingsScreenDestination"
}
