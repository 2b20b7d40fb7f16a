/*
 * Wraps a Boolean flow so that its collectors receive only true values.
 */
package com.galrotra.fish.lakefinder.root

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadDataFilter(
    private val source: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collection builds its own LoadDataFilterCollector, which drops every false.
        source.collect(LoadDataFilterCollector(collector))
    }
}
