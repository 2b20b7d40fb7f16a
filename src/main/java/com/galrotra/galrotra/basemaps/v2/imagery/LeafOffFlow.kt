/*
 * Emits one Boolean per upstream preference: true exactly for LEAF_OFF, false for every other
 * preference value.
 */
package com.galrotra.galrotra.basemaps.v2.imagery

import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import kotlinx.coroutines.flow.FlowCollector

internal class LeafOffCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<BasemapImageryPreference> {
    override suspend fun emit(value: BasemapImageryPreference) {
        collector.emit(value == BasemapImageryPreference.LEAF_OFF)
    }
}
