/*
 * Combines the Boolean flows and emits the map's current bounding box instead of their values,
 * first once every flow has emitted and then on each later emission from any of them.
 */
package com.galrotra.fish.lakefinder.root

import com.galrotra.geometry.ONXBoundingBox
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

internal class LoadDataCombineFlow(
    private val flows: Array<Flow<Boolean>>,
    private val model: LakeFinderViewModel,
) : Flow<ONXBoundingBox> {
    override suspend fun collect(collector: FlowCollector<ONXBoundingBox>) {
        // Every combined emission re-reads the current map bounds.
        combineTransform<Boolean, ONXBoundingBox>(*flows) {
            // A missing envelope throws IllegalStateException, which ends the whole collection
            // with that error.
            val box = model.mapRepository.getEnvelope()?.toBoundingBox() ?: error("Map bounding box was null")
            emit(box)
        }.collect(collector)
    }
}
