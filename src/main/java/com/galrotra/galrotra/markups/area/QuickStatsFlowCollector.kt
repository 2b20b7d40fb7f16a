/*
 * For every list it receives, emits exactly two items in a fixed order, the area stat and then the
 * area length stat, both computed by markupStatHelper from the same list, even when that list is
 * empty.
 */
package com.galrotra.galrotra.markups.area

import com.galrotra.galrotra.markups.details.QuickStatListItem
import kotlinx.coroutines.flow.FlowCollector

internal class QuickStatsFlowCollector<T>(
    private val downstream: FlowCollector<List<QuickStatListItem>>,
    private val viewModel: CreateEditAreaViewModel
) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>): Unit = downstream.emit(
        listOf(
            viewModel.markupStatHelper.getAreaQuickStat(value),
            viewModel.markupStatHelper.getAreaLengthQuickStat(value)
        )
    )
}
