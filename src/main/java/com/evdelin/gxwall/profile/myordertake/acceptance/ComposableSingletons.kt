package com.evdelin.gxwall.profile.myordertake.acceptance

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Singleton composable lambda cache.
 *
 * Minimizes allocations of composable lambdas by caching them.
 */
internal object ComposableSingletons {
    /** Lambda-1 for `Composable LazyItemScope.(index: Int) -> Unit`. */
    internal val lambda1: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        OrderCard()
    }
}
