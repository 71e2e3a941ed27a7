/*
 * Removes the given observer from the owner's lifecycle when the Compose effect ends, so each
 * observer added in the effect is detached when the effect is disposed.
 */
package com.evdelin.gxwall.profile.withdraw

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
