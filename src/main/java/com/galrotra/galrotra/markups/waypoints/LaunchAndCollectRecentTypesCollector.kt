/*
 * Treats every emitted value as the whole list of recent waypoint types and submits that list to
 * the fragment's recent-types adapter.
 */
package com.galrotra.galrotra.markups.waypoints

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class LaunchAndCollectRecentTypesCollector<T>(
    @Suppress("UNUSED_PARAMETER") private val scope: CoroutineScope,
    private val fragment: CreateEditWaypointFragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val list = value as List<RecentUserWaypointType>
        fragment.recentTypesAdapter.submitList(list)
    }
}
