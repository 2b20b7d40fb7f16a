/*
 * Waits for each received map to be ready, then applies the pending filters, or the persisted ones
 * if none are pending, to the view model.
 */
package com.galrotra.fish.ui.filters

import androidx.lifecycle.viewModelScope
import com.galrotra.map.components.MapLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SavedFiltersMapReadyCollector<T>(
    private val scope: CoroutineScope,
    private val model: FiltersViewModel
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val mapLifecycle = value as MapLifecycle
        mapLifecycle.doWhenMapReady {
            // Launched in viewModelScope rather than the collector's scope, so it isn't cancelled
            // along with this collection.
            model.viewModelScope.launch {
                // first() reads one stored value, so later repository changes aren't picked up
                // here.
                val persistedFilterState =
                    model.filterDataRepository.filterDataFlow.first()
                // Filters still pending take precedence over the persisted ones
                val filters = model.pendingFilterData.value ?: persistedFilterState

                model.applyFilters(FiltersViewModel.State.invoke(filters))
            }
        }
    }
}
