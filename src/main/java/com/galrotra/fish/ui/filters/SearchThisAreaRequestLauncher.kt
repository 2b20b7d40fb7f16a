/*
 * Collects a Unit flow of requests with a SearchThisAreaRequestCollector, suspending the caller
 * until that flow ends or is cancelled.
 */
package com.galrotra.fish.ui.filters

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class SearchThisAreaRequestLauncher(
    private val flow: Flow<Unit>,
    private val viewModel: FiltersViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        val collector = SearchThisAreaRequestCollector(
            scope = scope,
            viewModel = viewModel,
        )
        flow.collect(collector)
    }
}
