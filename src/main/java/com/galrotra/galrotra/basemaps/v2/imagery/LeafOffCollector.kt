/*
 * Exposes the imagery-preference flow as a Boolean flow. Each collect wraps the downstream
 * collector in LeafOffCollector, which maps every upstream value.
 */
package com.galrotra.galrotra.basemaps.v2.imagery

import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LeafOffFlow(
    private val delegate: Flow<BasemapImageryPreference>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        delegate.collect(LeafOffCollector(collector))
    }
}
