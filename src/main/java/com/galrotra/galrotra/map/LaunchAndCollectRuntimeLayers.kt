/*
 * Launches a coroutine in the owner's lifecycle scope that collects the flow into a
 * RuntimeLayerCollector while the lifecycle is at least the given state.
 */
package com.galrotra.galrotra.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> LifecycleOwner.launchAndCollectRuntimeLayers(
    state: Lifecycle.State,
    flow: Flow<T>,
    component: MapMainComponent,
) {
    lifecycleScope.launch {
        // repeatOnLifecycle cancels collection when the lifecycle falls below the state and
        // restarts it, with a new collector, when the state is reached again.
        repeatOnLifecycle(state) {
            flow.collect(RuntimeLayerCollector(scope = this, component = component))
        }
    }
}
