/*
 * Passes each value emitted by a flow to viewModel.updateCollections as a set of content
 * collections, so the view model receives every emitted value.
 */
package com.galrotra.galrotra.markups.waypoints

import com.galrotra.galrotra.collections.ContentCollection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class CollectionsCollector<T>(
    private val scope: CoroutineScope,
    private val viewModel: CreateEditWaypointViewModel
) : FlowCollector<T> {
    /**
     * Receives each emitted value and casts it to Set<ContentCollection> before handing it to the
     * view model.
     */
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        viewModel.updateCollections(value as Set<ContentCollection>)
    }
}
