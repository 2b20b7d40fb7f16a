/*
 * Receives map-mode states and writes each one into the view model's internal state flow, leaving
 * every other field unchanged.
 */
package com.galrotra.galrotra.activitydetails.overview

import com.galrotra.galrotra.data.state.MapModeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class MapModeCollector(private val scope: CoroutineScope, val viewModel: ActivityDetailsOverviewViewModel) : FlowCollector<MapModeState> {
    override suspend fun emit(mapModeState: MapModeState) {
        viewModel.internalState.update {
            // Any state other than MapModeState.Known clears currentMapMode to null.
            it.copy(
                currentMapMode = (mapModeState as? MapModeState.Known)?.mapMode,
            )
        }
    }
}
