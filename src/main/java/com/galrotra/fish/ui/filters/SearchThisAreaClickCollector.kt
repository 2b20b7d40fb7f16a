/*
 * For each click event, logs it and has the view model handle its current state again; the Unit
 * value carries no data.
 */
package com.galrotra.fish.ui.filters

import com.galrotra.core.log.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SearchThisAreaClickCollector(
    private val scope: CoroutineScope,
    private val viewModel: FiltersViewModel,
): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        Log.d("Search this area clicked", tag = "FiltersViewModel")
        // The state is read when the click arrives, so the click re-runs handling on whatever the
        // state is at that moment.
        viewModel.handleStateChanges(viewModel.state.value)
    }
}
