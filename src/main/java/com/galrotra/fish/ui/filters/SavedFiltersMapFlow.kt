/*
 * Flow of MapLifecycle built from a Boolean source, where each source emission, true or false,
 * yields the view model's current MapLifecycle through SavedFiltersMapCollector.
 */
package com.galrotra.fish.ui.filters

import com.galrotra.map.components.MapLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SavedFiltersMapFlow(
    private val source: Flow<Boolean>,
    private val model: FiltersViewModel
) : Flow<MapLifecycle> {
    override suspend fun collect(collector: FlowCollector<MapLifecycle>) {
        source.collect(SavedFiltersMapCollector(collector, model))
    }
}
