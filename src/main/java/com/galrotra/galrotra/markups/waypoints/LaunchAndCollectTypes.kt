/*
 * Collects the flow of user waypoint types while the lifecycle owner is at least minActiveState,
 * restarting collection each time the lifecycle comes back to that state.
 */
package com.galrotra.galrotra.markups.waypoints

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LaunchAndCollectTypes<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<T>,
    private val fragment: CreateEditWaypointFragment,
) {
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            // The collector gets the scope of the current repetition, which is cancelled when the
            // lifecycle drops below minActiveState.
            flow.collect(
                LaunchAndCollectTypesCollector<T>(this, fragment)
            )
        }
    }
}
