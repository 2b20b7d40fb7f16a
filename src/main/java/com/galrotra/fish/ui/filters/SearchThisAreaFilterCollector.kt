/*
 * Passes each value on to the wrapped collector only while the view model's state has filters
 * enabled; any other value is dropped, not buffered.
 */
package com.galrotra.fish.ui.filters

import kotlinx.coroutines.flow.FlowCollector

class SearchThisAreaFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val viewModel: FiltersViewModel,
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The check runs again on every value, so toggling filters takes effect from the next
        // emission onward.
        if (viewModel.state.value.areAnyFiltersEnabled) {
            collector.emit(value)
        }
    }
}
