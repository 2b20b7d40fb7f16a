package com.galrotra.galrotra.markups.waypoints

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Helps wire up a [Flow] to a [FlowCollector] with lifecycle
 */
suspend fun LifecycleOwner.collectWhileLifecycle(
    state: Lifecycle.State,
    flow: Flow<Any>,
    fragment: CreateEditWaypointFragment
) {
    // Suspends until the owner is destroyed. Collection restarts with a fresh ViewModelCollector
    // each time state is reached and is cancelled when the owner drops below it.
    repeatOnLifecycle(state) {
        /**
         * This is basically a call to [flow.collect(ViewModelCollector(this, fragment))] with a
         * receiver scope of the [repeatOnLifecycle]
         */
        flow.collect(ViewModelCollector(this, fragment))
    }
}
