/*
 * A cold flow that emits the logical negation of every upstream Boolean by collecting through
 * IsDisabledFlowCollector; for example, an upstream true arrives as false.
 */
package com.galrotra.galrotra.markups.area

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IsDisabledFlow(
    private val upstream: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            IsDisabledFlowCollector(
                downstream = collector
            )
        )
    }
}
