package com.galrotra.hunt.uccliveevents.presentation.features.actionbar.state

/**
 * Enabled flags for the debug sheet's action bar buttons, built from sheet state by
 * toActionBarState.
 */
data class UCCLiveEventsActionBarState(
    val isConnectEnabled: Boolean,
    val isDisconnectEnabled: Boolean,
    val isClearEnabled: Boolean,
    val isAutoConnectEnabled: Boolean,
)
