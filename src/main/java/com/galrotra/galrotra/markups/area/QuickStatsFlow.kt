/*
 * Maps each upstream list of T to two quick stat items computed by the view model's
 * markupStatHelper, collecting upstream through QuickStatsFlowCollector.
 */
package com.galrotra.galrotra.markups.area

import com.galrotra.galrotra.markups.details.QuickStatListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class QuickStatsFlow<T>(
    private val upstream: Flow<List<T>>,
    private val viewModel: CreateEditAreaViewModel
) : Flow<List<QuickStatListItem>> {
    override suspend fun collect(collector: FlowCollector<List<QuickStatListItem>>): Unit = upstream.collect(
        QuickStatsFlowCollector<T>(
            collector,
            viewModel
        )
    )
}
