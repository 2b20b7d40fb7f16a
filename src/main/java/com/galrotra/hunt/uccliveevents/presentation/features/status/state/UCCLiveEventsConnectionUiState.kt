/*
 * Describes what the status panel shows about the live-event connection, and maps each domain
 * connection value to one of the fewer subscription states that the UI renders.
 */
package com.galrotra.hunt.uccliveevents.presentation.features.status.state

import com.galrotra.hunt.uccliveevents.domain.model.UCCEventServiceConnection

data class UCCLiveEventsConnectionUiState(
    val subscriptionState: SubscriptionUiState = SubscriptionUiState.UNKNOWN,
    val networkState: NetworkUiState = NetworkUiState.CONNECTED,
    val autoConnect: Boolean = false,
)

/**
 * There is no else branch, so any new connection value must get a mapping here before the code
 * compiles.
 */
fun UCCEventServiceConnection.toSubscriptionUiState(): SubscriptionUiState = when (this) {
    UCCEventServiceConnection.Connected -> SubscriptionUiState.CONNECTED
    UCCEventServiceConnection.Connecting -> SubscriptionUiState.CONNECTING
    UCCEventServiceConnection.Reconnecting -> SubscriptionUiState.RECONNECTING
    /**
     * Disconnected, Closed and Failed all collapse to DISCONNECTED, so the UI cannot tell these
     * three apart.
     */
    UCCEventServiceConnection.Disconnected,
    UCCEventServiceConnection.Closed,
    UCCEventServiceConnection.Failed -> SubscriptionUiState.DISCONNECTED
    UCCEventServiceConnection.TimedOut -> SubscriptionUiState.TIMED_OUT
}
