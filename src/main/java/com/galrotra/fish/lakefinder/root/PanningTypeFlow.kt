/*
 * Turns a panning-event flow into a flow of their types; each collect re-collects the source
 * through a new PanningTypeCollector.
 */
package com.galrotra.fish.lakefinder.root

import com.galrotra.galrotra.map.PanningEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class PanningTypeFlow(private val source: Flow<PanningEvent>) : Flow<PanningEvent.Type> {
    override suspend fun collect(collector: FlowCollector<PanningEvent.Type>) {
        source.collect(PanningTypeCollector(collector))
    }
}
