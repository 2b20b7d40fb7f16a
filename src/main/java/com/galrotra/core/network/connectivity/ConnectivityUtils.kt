package com.galrotra.core.network.connectivity

import kotlinx.coroutines.flow.StateFlow

/**
 * Adds additional utility to the [ConnectivityProvider].
 */
interface ConnectivityUtils : AirplaneModeProvider, ConnectivityProvider {

    /**
     * Whether the app is in offline mode.
     * Note this doesn't necessarily indicate no connectivity,
     * it's simply a flag indicating that the user decided to explicitly force offline mode.
     */
    val offlineMode: OfflineMode
        get() = offlineModeFlow.value

    /**
     * Flow of the current value for [offlineMode].
     */
    val offlineModeFlow: StateFlow<OfflineMode>

    /**
     * Toggles offline mode.
     *
     * @param on True if offline mode is to be activated, false otherwise.
     */
    fun toggleOfflineMode(on: Boolean)
}
