/*
 * Collects the flow only while the lifecycle owner is at least minActiveState, giving each value
 * to a collector bound to the fragment; run() suspends until the lifecycle is destroyed.
 */
package com.galrotra.galrotra.markups.waypoints

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LaunchAndCollect27<T>(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<T>,
    private val fragment: CreateEditWaypointFragment,
) {
    suspend fun run() {
        // Leaving minActiveState cancels this block, and returning to it starts the block again,
        // so the flow is collected anew each time.
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            flow.collect(
                LaunchAndCollect27Collector<T>(this, fragment)
            )
        }
    }
}
