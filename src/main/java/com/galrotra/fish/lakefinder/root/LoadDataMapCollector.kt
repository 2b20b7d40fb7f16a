/*
 * Turns each incoming bounding box into a LakeFinderState, reading the filter settings once per
 * box to choose between a filtered and a discovery load.
 */
package com.galrotra.fish.lakefinder.root

import com.galrotra.geometry.ONXBoundingBox
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class LoadDataMapCollector(
    private val collector: FlowCollector<LakeFinderState>,
    private val model: LakeFinderViewModel,
) : FlowCollector<ONXBoundingBox> {
    override suspend fun emit(value: ONXBoundingBox) {
        // first() takes one value from filterDataFlow and then cancels that collection.
        val filterData = model.filterDataRepository.filterDataFlow.first()
        // With any filter enabled the box goes to loadFilteredState, otherwise to
        // loadDiscoveryState.
        val newState = if (filterData.areAnyFiltersEnabled) {
            model.loadFilteredState(value, filterData)
        } else {
            model.loadDiscoveryState(value)
        }
        collector.emit(newState)
    }
}
