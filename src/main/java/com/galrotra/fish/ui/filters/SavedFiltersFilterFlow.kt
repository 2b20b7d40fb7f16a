/*
 * Wraps a Boolean flow so collectors receive only its true values, filtered per collection by
 * SavedFiltersFilterCollector.
 */
package com.galrotra.fish.ui.filters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SavedFiltersFilterFlow(
    private val source: Flow<Boolean>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(SavedFiltersFilterCollector(collector))
    }
}
