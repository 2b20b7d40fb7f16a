/*
 * Wraps a collector of event types so that it accepts whole panning events, forwarding only each
 * event's type.
 */
package com.galrotra.fish.lakefinder.root

import com.galrotra.galrotra.map.PanningEvent
import kotlinx.coroutines.flow.FlowCollector

internal class PanningTypeCollector(private val collector: FlowCollector<PanningEvent.Type>) :
    FlowCollector<PanningEvent> {
    override suspend fun emit(value: PanningEvent) {
        collector.emit(value.type)
    }
}
