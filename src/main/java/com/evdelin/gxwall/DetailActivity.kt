/*
 * Hosts the supply order-creation screen in its own navigation graph and opens it from a deep
 * link. onCreate builds a nested NavHost whose only route is that screen, which gets its supply
 * and specification ids from the back stack entry and a navigator bound to the same nested
 * controller. After the first composition, a one-time effect reads the launch intent's URI, takes
 * the ids from its path and navigates to the screen, replacing the start entry.
 */
package com.evdelin.gxwall

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ramcosta.composedestinations.generated.destinations.SupplyCreateOrderScreenDestination
import com.ramcosta.composedestinations.utils.rememberDestinationsNavigator
import com.evdelin.gxwall.pay.supply.SupplyCreateOrderScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DetailActivity : Hilt_DetailActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            val nestedNavController = rememberNavController()

            NavHost(navController = nestedNavController, startDestination = SupplyCreateOrderScreenDestination.route) {
                composable(
                    route = SupplyCreateOrderScreenDestination.route,
                    arguments = SupplyCreateOrderScreenDestination.arguments,
                    deepLinks = SupplyCreateOrderScreenDestination.deepLinks
                ) { backStackEntry ->
                    val args = SupplyCreateOrderScreenDestination.argsFrom(backStackEntry)
                    SupplyCreateOrderScreen(args.supplyId, args.specificationId, nestedNavController.rememberDestinationsNavigator())
                }
            }

            LaunchedEffect(Unit) {
                // The intent is read only on a fresh start, because after recreation the restored
                // back stack already holds the deep-linked entry and reading it again would push a
                // duplicate.
                val deepLinkUri = if (savedInstanceState == null) intent.data else null
                if (deepLinkUri != null) {
                    val uriString = deepLinkUri.toString()
                    when {
                        uriString.startsWith("gxwall://supply_create_order_screen") -> {
                            // Missing or invalid ids fall back to 0
                            val segments = deepLinkUri.pathSegments
                            val supplyId = segments.getOrNull(0)?.toLongOrNull() ?: 0L
                            val specId = segments.getOrNull(1)?.toLongOrNull() ?: 0L
                            nestedNavController.navigate("${SupplyCreateOrderScreenDestination.baseRoute}/$supplyId/$specId") {
                                // Pops the start entry as well, so Back leaves the activity
                                // instead of returning to the entry created before the deep link
                                // was handled.
                                popUpTo(SupplyCreateOrderScreenDestination.route) { inclusive = true }
                            }
                        }
                    }
                }
            }
        }
    }
}
