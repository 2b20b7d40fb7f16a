/*
 * Passes each value on at once with no buffering, making one downstream emission per upstream
 * value and suspending until downstream accepts it.
 */
package com.galrotra.galrotra.markups.area

import kotlinx.coroutines.flow.FlowCollector

internal class IsDisabledFlowCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // emits the negated value
        downstream.emit(!value)
    }
}
