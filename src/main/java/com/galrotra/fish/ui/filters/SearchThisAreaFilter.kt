/*
 * Cold Unit flow that relays its upstream through a SearchThisAreaFilterCollector, so values get
 * through only while the view model reports enabled filters.
 */
package com.galrotra.fish.ui.filters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SearchThisAreaFilter(
    private val upstream: Flow<Unit>,
    private val viewModel: FiltersViewModel,
): Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        val filterCollector = SearchThisAreaFilterCollector(collector, viewModel)
        // Each collect call starts a fresh upstream collection with its own gate.
        upstream.collect(filterCollector)
    }
}
