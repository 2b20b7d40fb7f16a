package com.galrotra.galrotra.markups.waypoints

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.markups.data.entity.Waypoint
import kotlinx.coroutines.flow.Flow

/**
 * Helps wire up a [Flow] to a [FlowCollector] with lifecycle
 */
suspend fun LifecycleOwner.collectRemovedMarkups(
    state: Lifecycle.State,
    flow: Flow<Waypoint>,
    fragment: CreateEditWaypointFragment,
) {
    // Runs while the owner is at least in state. Each restart collects with a new
    // RemoveDisplayedMarkupCollector and stops when the owner drops below it.
    repeatOnLifecycle(state) {
        /**
         * This is basically a call to [flow.collect(RemoveDisplayedMarkupCollector(this, fragment))] with a
         * receiver scope of the [repeatOnLifecycle]
         */
        flow.collect(RemoveDisplayedMarkupCollector(this, fragment))
    }
}
