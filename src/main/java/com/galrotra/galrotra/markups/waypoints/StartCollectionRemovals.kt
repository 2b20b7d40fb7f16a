/*
 * Starts one coroutine per collection in the receiver scope, each removing the waypoint from that
 * collection, and hands back the unawaited results.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.common.result.ONXResult
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.galrotra.collections.ContentCollection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

internal fun CoroutineScope.startCollectionRemovals(
    collectionsToRemove: List<ContentCollection>,
    viewModel: CreateEditWaypointViewModel,
    waypoint: Waypoint
): List<Deferred<ONXResult<ContentCollection>>> {
    // Each async starts at once, so the removals may run concurrently. The Deferreds keep the
    // input order, and an empty list gives an empty list.
    return collectionsToRemove.map { collection ->
        async { removeCollectionEntry(viewModel, collection, waypoint) }
    }
}
