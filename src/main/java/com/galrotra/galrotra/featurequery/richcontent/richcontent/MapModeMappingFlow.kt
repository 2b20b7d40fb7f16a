/*
 * Maps each MapModeState from the source to its mapModeOrNull and emits it one for one and in the
 * same order, null values included.
 */
package com.galrotra.galrotra.featurequery.richcontent.richcontent

import com.galrotra.map.MapMode
import com.galrotra.galrotra.data.state.MapModeState
import com.galrotra.galrotra.data.state.mapModeOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapModeMappingFlow(private val source: Flow<MapModeState>) : Flow<MapMode?> {
    override suspend fun collect(collector: FlowCollector<MapMode?>) {
        source.collect { mapModeState ->
            collector.emit(mapModeState.mapModeOrNull)
        }
    }
}
