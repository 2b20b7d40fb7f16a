/*
 * Forwards only true values to the wrapped collector.
 */
package com.galrotra.fish.lakefinder.root

import kotlinx.coroutines.flow.FlowCollector

internal class LoadDataSecondFilterCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false value is dropped silently, so downstream never sees it.
        if (value) collector.emit(value = value)
    }
}
