/*
 * Turns each emission, whatever its value, into the view model's current MapLifecycle for the
 * downstream collector.
 */
package com.galrotra.fish.ui.filters

import com.galrotra.map.components.MapLifecycle
import kotlinx.coroutines.flow.FlowCollector

class SavedFiltersMapCollector<T>(
    private val collector: FlowCollector<MapLifecycle>,
    private val model: FiltersViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // If the view model has no map when a value arrives, this throws, and the exception ends
        // the collection.
        val map = model.map
            ?: throw IllegalStateException("Map is null after mapReady signaled it was ready, this shouldn't happen!")
        collector.emit(map.mapLifecycle)
    }
}
