/*
 * Forwards each non-null emitted sketching waypoint to the fragment's map view model and ignores
 * null emissions.
 */
package com.galrotra.galrotra.markups.waypoints

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class LaunchAndCollect5Collector<T>(
    @Suppress("UNUSED_PARAMETER") private val scope: CoroutineScope,
    private val fragment: CreateEditWaypointFragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast is to a nullable type, so null values pass it and are filtered out just below.
        @Suppress("UNCHECKED_CAST")
        val waypoint = value as SketchingWaypoint?
        if (waypoint != null) {
            fragment.mapViewModel.setSketchingWaypoint(waypoint)
        }
    }
}
