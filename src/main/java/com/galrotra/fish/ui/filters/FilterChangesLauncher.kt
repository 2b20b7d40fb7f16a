/*
 * Connects a flow of FilterData to the view model by collecting it with a FilterChangesCollector
 * built from the view model and the caller's scope.
 */
package com.galrotra.fish.ui.filters

import com.galrotra.fish.filters.FilterData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class FilterChangesLauncher(
    private val flow: Flow<FilterData>,
    private val viewModel: FiltersViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        val collector = FilterChangesCollector(viewModel = viewModel, scope = scope)
        // This suspends until the flow completes or the calling coroutine is cancelled, so run
        // needs a coroutine of its own.
        flow.collect(collector)
    }
}
