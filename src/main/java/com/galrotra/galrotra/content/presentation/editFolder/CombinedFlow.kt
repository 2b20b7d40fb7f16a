/*
 * Flow of Unit that signals each time any combined flow updates, once each has produced a value;
 * the values themselves are dropped.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal

class CombinedFlow(
    private val flows: Array<Flow<*>>,
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) = collector.combineInternal(
        flows = flows,
        arrayFactory = CombineFlowsArrayFactory(flows),
        transform = { a -> combineEmit(a) }
    )
}
