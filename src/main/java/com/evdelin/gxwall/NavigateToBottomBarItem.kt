/*
 * Turns a bottom-bar tap into either a pager page change or a screen navigation; signed-out users
 * are sent to login for every item except Supply and Demand.
 */
package com.evdelin.gxwall

import androidx.compose.foundation.pager.PagerState
import com.ramcosta.composedestinations.generated.destinations.LoginScreenDestination
import com.ramcosta.composedestinations.generated.destinations.PublishScreenDestination
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.evdelin.gxwall.core.ui.BottomBarItem
import com.evdelin.gxwall.core.ui.UserState

suspend fun navigateToBottomBarItem(
    item: BottomBarItem,
    pagerState: PagerState,
    navigator: DestinationsNavigator
) {
    // Pages 0 to 3 map to Supply, Demand, Message and Profile in that order, while Publish has no
    // page and opens its own screen.
    when (item) {
        BottomBarItem.Supply -> {
            // scrollToPage jumps without animation and suspends until the pager has moved.
            pagerState.scrollToPage(0)
        }
        BottomBarItem.Demand -> {
            pagerState.scrollToPage(1)
        }
        BottomBarItem.Message -> {
            // Login is checked at tap time, so a signed-out tap on Message leaves the pager where
            // it was and pushes the login screen.
            if (UserState.isUserLoggedIn()) {
                pagerState.scrollToPage(2)
            } else {
                navigator.navigate(LoginScreenDestination)
            }
        }
        BottomBarItem.Profile -> {
            if (UserState.isUserLoggedIn()) {
                pagerState.scrollToPage(3)
            } else {
                navigator.navigate(LoginScreenDestination)
            }
        }
        BottomBarItem.Publish -> {
            if (UserState.isUserLoggedIn()) {
                navigator.navigate(PublishScreenDestination)
            } else {
                navigator.navigate(LoginScreenDestination)
            }
        }
    }
}
