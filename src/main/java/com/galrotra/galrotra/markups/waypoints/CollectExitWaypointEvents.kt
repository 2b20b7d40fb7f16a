package com.galrotra.galrotra.markups.waypoints

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Helps wire up a [Flow] to a [FlowCollector] with lifecycle
 */
suspend fun LifecycleOwner.collectExitWaypointEvents(
    state: Lifecycle.State,
    flow: Flow<CreateEditWaypointViewModel.ExitWaypointEvent>,
    fragment: CreateEditWaypointFragment
) {
    // Collection runs only while the owner is at least in state and is cancelled below it. Each
    // restart builds a new ExitWaypointCollector.
    repeatOnLifecycle(state) {
        /**
         * This is basically a call to [flow.collect(ExitWaypointCollector(this, fragment))] with a
         * receiver scope of the [repeatOnLifecycle]
         */
        flow.collect(ExitWaypointCollector(this, fragment))
    }
}
