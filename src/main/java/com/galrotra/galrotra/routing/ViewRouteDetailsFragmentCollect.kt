/*
 * Collects a flow only while the owner's lifecycle is at least the given state.
 */
package com.galrotra.galrotra.routing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

private suspend fun LifecycleOwner.collectWithViewLifecycle(
    state: Lifecycle.State,
    flow: Flow<Any>,
    fragment: ViewRouteDetailsFragment,
) {
    // Collection restarts whenever the state is reached again, and each run's scope goes to a new
    // collector.
    repeatOnLifecycle(state) {
        flow.collect(fragment.ScopedFlowCollector(this))
    }
}
