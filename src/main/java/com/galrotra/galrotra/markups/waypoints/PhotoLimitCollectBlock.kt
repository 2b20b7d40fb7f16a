/*
 * Collects the Unit flow into a new PhotoLimitCollector, passing the caller's scope; suspends
 * until the flow ends or collection is cancelled.
 */
package com.galrotra.galrotra.markups.waypoints

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class PhotoLimitCollectBlock(
    private val flow: Flow<Unit>,
    private val fragment: CreateEditWaypointFragment
) {
    suspend fun CoroutineScope.collectPhotoLimit() {
        flow.collect(PhotoLimitCollector(this, fragment))
    }
}
