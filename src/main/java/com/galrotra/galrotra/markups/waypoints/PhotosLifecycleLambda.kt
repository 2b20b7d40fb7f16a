/*
 * Collects the photo list flow while the owner is at least minActiveState, passing each list to
 * PhotosCollector for both photo adapters.
 */
package com.galrotra.galrotra.markups.waypoints

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] in [lifecycleOwner]'s scope, delegating each item to a named [PhotosCollector].
 */
class PhotosLifecycleLambda(
    private val lifecycleOwner: LifecycleOwner,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<List<Any>>,
    private val fragment: CreateEditWaypointFragment,
) {
    suspend fun collect() {
        // Each time minActiveState is re-entered, collection starts over with a new
        // PhotosCollector.
        lifecycleOwner.repeatOnLifecycle(minActiveState) {
            flow.collect(PhotosCollector(this, fragment))
        }
    }
}
