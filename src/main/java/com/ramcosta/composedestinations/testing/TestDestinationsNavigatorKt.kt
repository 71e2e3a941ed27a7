package com.ramcosta.composedestinations.testing

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import com.ramcosta.composedestinations.navigation.DestinationsNavController
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

/**
 * This is like a sort of fake [DestinationsNavController] for use in unit tests.
 *
 * [testNavController] should be the fake [androidx.navigation.NavHostController] you're using
 * inside the navigation component in your unit test.
 * You can use the mockk library, something like:
 * ```
 * mockk<NavHostController>(relaxed = true).also {
 *     // can add some "when calls"
 * }
 * ```
 *
 * [isCurrentBackStackEntryResumed] should be a condition you
 * want tested around navigation.
 * For example, a test to make sure when the current Destination
 * is resumed, you can navigate, and when it's not, you can't. You would pass
 * the condition into [isCurrentBackStackEntryResumed] so it's lazily evaluated when you
 * call `navigate`, `navigateUp`, `popBackStack`, etc...
 *
 */
fun TestDestinationsNavigator(
    testNavController: NavController,
    isCurrentBackStackEntryResumed:  () -> Boolean = { testNavController.currentBackStackEntry?.lifecycle?.currentState ==  Lifecycle.State.RESUMED }
) : DestinationsNavigator {
    // The default check reads the fake controller's current entry on every call, so a mock that
    // returns null for the entry or its lifecycle counts as not resumed. Pass an explicit
    // condition to control this instead.
    return DestinationsNavController(testNavController, isCurrentBackStackEntryResumed)
}
