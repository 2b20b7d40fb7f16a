/*
 * Opens the filter trails card, tagged as opened from the map view button, whenever a known map
 * mode is emitted.
 */
package com.galrotra.galrotra

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.data.state.MapModeState
import kotlinx.coroutines.flow.FlowCollector

internal class MapModeCollector(private val activity: MainActivity) : FlowCollector<MapModeState> {
    override suspend fun emit(value: MapModeState) {
        // Map mode states other than Known open nothing.
        if (value is MapModeState.Known) {
            activity.setFilterTrailsFragment(null, AnalyticsEvent.FilterCardOpened.FilterCardOrigin.MAP_VIEW_BUTTON)
        }
    }
}
