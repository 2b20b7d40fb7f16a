/*
 * Collects a Unit flow of clicks with a SearchThisAreaClickCollector, suspending the caller until
 * that flow ends or is cancelled.
 */
package com.galrotra.fish.ui.filters

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class SearchThisAreaClickLauncher(
    private val flow: Flow<Unit>,
    private val viewModel: FiltersViewModel,
) {
    suspend fun run(scope: CoroutineScope) {
        val collector = SearchThisAreaClickCollector(
            scope = scope,
            viewModel = viewModel,
        )
        flow.collect(collector)
    }
}
