/*
 * Collects a TrailReportsState flow in the calling coroutine, handing every value to a
 * TrailDescriptionMilestoneCollector built from the fragment and this scope.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.galrotra.trailreports.TrailReportsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects the TrailReportsState `Flow` with a [TrailDescriptionMilestoneCollector]
 * bound to this `CoroutineScope`.
 */
internal suspend fun CoroutineScope.collectTrailDescriptionMilestone(
    flow: Flow<TrailReportsState>,
    fragment: MapQueryContainerFragment
) {
    val modifiedScope = this
    // Returns only when the flow completes or the coroutine is cancelled.
    flow.collect(
        TrailDescriptionMilestoneCollector(
            fragment,
            modifiedScope
        )
    )
}
