/*
 * Collects a flow only while the owner is at least in the given state, STARTED by default.
 */
package com.galrotra.galrotra.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect

internal suspend fun MapMainComponent.lifecycleCollect(lifecycleOwner: LifecycleOwner, minActiveState: Lifecycle.State = Lifecycle.State.STARTED, flow: Flow<Any>) {
    // Collection is cancelled when the state drops below the minimum and restarts from scratch
    // when it returns.
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
        // The terminal collect discards values, so only the flow's side effects matter.
        flow.collect()
    }
}
