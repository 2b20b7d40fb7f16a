/*
 * Adapts a point collector to receive compass states, passing on only each state's GPS location
 * converted to an ONXPoint.
 */
package com.galrotra.galrotra.compassmode

import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.galrotra.compassmode.data.CompassModeState
import kotlinx.coroutines.flow.FlowCollector

internal class GpsPointCollector(private val collector: FlowCollector<ONXPoint?>) : FlowCollector<CompassModeState> {
    override suspend fun emit(value: CompassModeState) {
        // One point is emitted per state, suspending until downstream accepts it.
        collector.emit(value.gpsLocation.toONXPoint())
    }
}
