/*
 * Turns each selected LineWeight from upstream into the view model's full list of line weight
 * items with the matching one marked, by collecting through LineWeightItemsFlowCollector.
 */
package com.galrotra.galrotra.markups.area

import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.markups.LineTypeListItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LineWeightItemsFlow(
    private val upstream: Flow<LineWeight>,
    private val viewModel: CreateEditAreaViewModel
) : Flow<List<LineTypeListItem.LineWeight>> {
    override suspend fun collect(collector: FlowCollector<List<LineTypeListItem.LineWeight>>): Unit = upstream.collect(
        LineWeightItemsFlowCollector(
            collector,
            viewModel
        )
    )
}
