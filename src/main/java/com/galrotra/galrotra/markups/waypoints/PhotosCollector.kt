package com.galrotra.galrotra.markups.waypoints

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Collects photo list updates and forwards them to both adapters. */
class PhotosCollector(
    @Suppress("unused") private val scope: CoroutineScope,
    private val fragment: CreateEditWaypointFragment,
) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) {
        // Both adapters receive the same list on every emission, keeping their contents in step.
        fragment.photosAdapter.submitList(value)
        fragment.photoEditAdapter.submitList(value)
    }
}
