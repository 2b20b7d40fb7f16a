/*
 * Casts each emission to a list of user waypoint types and submits that whole list to the
 * fragment's types adapter.
 */
package com.galrotra.galrotra.markups.waypoints

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class LaunchAndCollectTypesCollector<T>(
    @Suppress("UNUSED_PARAMETER") private val scope: CoroutineScope,
    private val fragment: CreateEditWaypointFragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val list = value as List<UserWaypointType>
        fragment.typesAdapter.submitList(list)
    }
}
