/*
 * Restarts the trail-report tab switching collection each time the owner reaches minActiveState,
 * and cancels it when the owner falls below that state.
 */
package com.galrotra.galrotra.featurequery

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class NonHuntTabBehaviorLifecycleLambda(private val lifecycleOwner: LifecycleOwner, private val minActiveState: Lifecycle.State, private val flow: Flow<Boolean>, private val fragment: MapQueryFragment) {
    suspend fun run() {
        // run suspends until the owner's lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            NonHuntTabBehaviorCollectLambda(flow, fragment).run(this)
        }
    }
}
