/*
 * Applies the state changes that follow a waypoint drop to the view model's compass and
 * rangefinder flows.
 */
package com.galrotra.galrotra.compassmode

import com.galrotra.galrotra.compassmode.data.CompassModeState
import com.galrotra.galrotra.compassmode.data.RangeFinderModeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// Leaves rangefinder mode and shows the info window for the dropped waypoint.
internal class WaypointDroppedAction(private val model: CompassModeViewModel, private val rangeState: RangeFinderModeState) {
    suspend operator fun invoke(scope: CoroutineScope) {
        model._compassState.update { it.withRangefinderMode(false) }
        // The new value comes from the captured rangeState and ignores the current one, so changes
        // made since construction are overwritten.
        model._rangeFinderState.update { rangeState.withWaypointInfoWindowVisible(true) }
    }
}
