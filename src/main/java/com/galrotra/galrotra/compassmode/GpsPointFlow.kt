/*
 * Presents a compass-state flow as a flow of nullable points, re-collecting the source on every
 * collect call.
 */
package com.galrotra.galrotra.compassmode

import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.compassmode.data.CompassModeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GpsPointFlow(
    private val flow: Flow<CompassModeState>
) : Flow<ONXPoint?> {
    override suspend fun collect(collector: FlowCollector<ONXPoint?>) {
        // The mapping lives in GpsPointCollector, so nothing buffers between source and receiver.
        flow.collect(GpsPointCollector(collector))
    }
}
