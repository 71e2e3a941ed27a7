/*
 * Defines an argument-free destination with the fixed route "shake_number_screen". The object
 * itself acts as the Direction because there are no arguments to serialize. Content shows
 * ShakeNumberScreen with the destination navigator.
 */
package com.ramcosta.composedestinations.generated.destinations

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.BaseRoute
import com.ramcosta.composedestinations.spec.Direction
import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import com.evdelin.gxwall.profile.shakenumber.ShakeNumberScreen

object ShakeNumberScreenDestination : 
    BaseRoute(), DirectionDestinationSpec  {
    
    override val baseRoute: String = 
        "shake_number_screen"
    override val route: String = baseRoute
    

    
    /**
     * No path segments are appended, so the object is already a complete Direction.
     */
    operator fun invoke(): Direction =
        this
    

    @Composable
    override fun DestinationScope<Unit>.Content() {
        ShakeNumberScreen(
                
                navigator = destinationsNavigator
                )
    }


    override fun toString(): String = "ShakeNumberScreenDestination"
}
