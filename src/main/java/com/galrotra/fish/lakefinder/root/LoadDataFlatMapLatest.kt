/*
 * Each call collects dataFlow afresh and re-emits every state it produces into the given
 * collector, in order.
 */
package com.galrotra.fish.lakefinder.root

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class LoadDataFlatMapLatest(
    private val dataFlow: Flow<LakeFinderState>,
) {
    suspend operator fun invoke(
        collector: FlowCollector<LakeFinderState>,
        value: Any?,
    ) {
        // emitAll suspends until the inner flow completes, so the call returns only after dataFlow
        // ends.
        collector.emitAll(flow { dataFlow.collect(LoadDataStateCollector(this)) })
    }
}
