/*
 * Collects a flow into TrimTrackFlowCollector8 for the fragment, restarting collection each time
 * the lifecycle reaches the given state and cancelling it when it falls below.
 */
package com.galrotra.galrotra.tracks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> LifecycleOwner.launchAndCollectTrimTrack8(
    state: Lifecycle.State,
    flow: Flow<T>,
    fragment: TrimTrackFragment
) {
    this.lifecycle.coroutineScope.launch {
        this@launchAndCollectTrimTrack8.repeatOnLifecycle(state) {
            flow.collect(TrimTrackFlowCollector8(this, fragment))
        }
    }
}
