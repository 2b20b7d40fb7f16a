/*
 * Passes an emitted value downstream only when it is true; false values are dropped.
 */
package com.galrotra.fish.ui.filters

import kotlinx.coroutines.flow.FlowCollector

class SavedFiltersFilterCollector<T>(
    private val collector: FlowCollector<T>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (value as Boolean) {
            collector.emit(value)
        }
    }
}
