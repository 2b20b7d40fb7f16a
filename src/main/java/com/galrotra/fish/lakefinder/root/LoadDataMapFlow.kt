/*
 * Maps a flow of bounding boxes to a flow of LakeFinderState, loading one state per box in the
 * order the boxes arrive.
 */
package com.galrotra.fish.lakefinder.root

import com.galrotra.geometry.ONXBoundingBox
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadDataMapFlow(
    private val source: Flow<ONXBoundingBox>,
    private val model: LakeFinderViewModel,
) : Flow<LakeFinderState> {
    override suspend fun collect(collector: FlowCollector<LakeFinderState>) {
        // Loads run one after another, so a slow load delays the next box.
        source.collect(LoadDataMapCollector(collector, model))
    }
}
