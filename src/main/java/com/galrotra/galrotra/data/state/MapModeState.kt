package com.galrotra.galrotra.data.state

import com.galrotra.map.MapMode

sealed class MapModeState {
    /**
     * Kept separate from Known so consumers can tell that no map mode has been set yet.
     */
    data object Uninitialized : MapModeState()
    data class Known(val mapMode: MapMode) : MapModeState()
}

/** The map mode once one is set; null while [MapModeState.Uninitialized]. */
val MapModeState.mapModeOrNull: MapMode?
    get() = (this as? MapModeState.Known)?.mapMode
