/*
 * Builds a new item list on every emission by pairing each entry of viewModel.lineWeightResources
 * with whether it equals the received value.
 */
package com.galrotra.galrotra.markups.area

import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.markups.LineTypeListItem
import kotlinx.coroutines.flow.FlowCollector

internal class LineWeightItemsFlowCollector(
    private val downstream: kotlinx.coroutines.flow.FlowCollector<List<LineTypeListItem.LineWeight>>,
    private val viewModel: CreateEditAreaViewModel
) : FlowCollector<LineWeight> {
    override suspend fun emit(value: LineWeight): Unit {
        // If the value equals none of the resources, no item is flagged; if it equals more than
        // one, each of those is flagged.
        downstream.emit(
            (viewModel.lineWeightResources.map { lineWeight ->
                LineTypeListItem.LineWeight(
                    lineWeight,
                    value == lineWeight
                )
            })
        )
    }
}
