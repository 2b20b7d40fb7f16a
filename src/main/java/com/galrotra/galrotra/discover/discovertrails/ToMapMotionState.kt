package com.galrotra.galrotra.discover.discovertrails

import com.galrotra.galrotra.data.state.MapModeState
import com.galrotra.galrotra.map.PanningEvent

/**
 * Creates a MapMotionState from the provided PanningEvent, boolean flag and MapModeState.
 *
 * @param event The PanningEvent of the map motion.
 * @param zoomed The boolean flag combined with the event.
 * @param mapModeState The current MapModeState of the map.
 * @return A MapMotionState representing the given parameters.
 */
internal fun toMapMotionState(event: PanningEvent, zoomed: Boolean, mapModeState: MapModeState) =
    DiscoverTrailsViewModel.MapMotionState(
        panEvent = event,
        isVisible = zoomed,
        mode = mapModeState,
    )
