/*
 * Collects the flow of recent waypoint types while the lifecycle owner is at least minActiveState,
 * stopping collection below that state and restarting it on return; run() returns only once the
 * lifecycle is destroyed.
 */
package com.galrotra.galrotra.markups.waypoints

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LaunchAndCollectRecentTypes<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<T>,
    private val fragment: CreateEditWaypointFragment,
) {
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            // Each restart builds a fresh collector with the current block's scope.
            flow.collect(
                LaunchAndCollectRecentTypesCollector<T>(this, fragment)
            )
        }
    }
}
