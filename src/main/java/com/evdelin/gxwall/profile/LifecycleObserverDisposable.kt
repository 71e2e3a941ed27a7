package com.evdelin.gxwall.profile

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * [DisposableEffectResult] that removes [observer] from the lifecycle of [lifecycleOwner]
 * when disposed.
 *
 * @param lifecycleOwner [LifecycleOwner] the observer was added to.
 * @param observer [LifecycleEventObserver] which was previously added.
 */
class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    /**
     * Must remove from the same lifecycle the observer was added to. Otherwise it stays registered
     * and keeps getting events after the effect leaves.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
