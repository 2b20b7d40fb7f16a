/*
 * For each Unit request, logs it and asks the view model's searchThisAreaButtonService to show the
 * search-this-area button.
 */
package com.galrotra.fish.ui.filters

import com.galrotra.core.log.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SearchThisAreaRequestCollector(
    private val scope: CoroutineScope,
    private val viewModel: FiltersViewModel,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        Log.d("Search this area requested", tag = "FiltersViewModel")
        // Only the service call changes anything; the emitted value is ignored.
        viewModel.searchThisAreaButtonService.showSearchThisAreaButton()
    }
}
