/*
 * Restarts collectTrailDescriptionMilestone each time the owner's lifecycle reaches the given
 * state, so trail report states are handled only while the owner is at least in that state.
 */
package com.galrotra.galrotra.featurequery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.trailreports.TrailReportsState
import kotlinx.coroutines.flow.Flow

/**
 * Collects the TrailReportsState `Flow` each time this `LifecycleOwner` reaches the given
 * `Lifecycle.State`.
 */
internal suspend fun LifecycleOwner.collectTrailDescriptionMilestoneOnLifecycle(
    state: Lifecycle.State,
    flow: Flow<TrailReportsState>,
    fragment: MapQueryContainerFragment
) {
    val modifiedLifecycleOwner = this
    // Suspends the caller until the lifecycle is destroyed.
    modifiedLifecycleOwner.repeatOnLifecycle(state) {
        collectTrailDescriptionMilestone(flow, fragment)
    }
}
