package com.galrotra.map

import kotlinx.coroutines.flow.StateFlow

/**
 * Provides reactive and synchronous access to the current map mode.
 */
interface MapModeStateProvider {
    /**
     * A Flow that emits the current map mode whenever it changes.
     */
    val currentModeFlow: StateFlow<MapMode?>

    /**
     * The current map mode, accessed synchronously.
     */
    val currentModeOrNull: MapMode?

    suspend fun updateMode(
        mode: MapMode,
        origin: String,
        contentTypename: String,
        isCardFullHeight: Boolean? = null,
    )
}
