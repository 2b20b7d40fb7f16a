/*
 * Each time the flow emits, refreshes the view model's trails with updateTrails(true) and then
 * marks its state as no longer loading.
 */
package com.galrotra.galrotra.discover.discovertrails

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class InitTrailsCollector(private val viewModel: DiscoverTrailsViewModel): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        viewModel.updateTrails(true)
        // This runs only after updateTrails(true) returns, so the loading flag stays set until
        // that call finishes.
        viewModel._state.update {
            it.copy(isLoading = false)
        }
    }
}
