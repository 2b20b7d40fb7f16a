package com.galrotra.hunt.uccliveevents.presentation.features.status.state

/**
 * Defaults treat the network as up until told otherwise, with auto-connect off.
 */
data class UCCLiveEventsConnectionUiState(
    val subscriptionState: SubscriptionUiState = SubscriptionUiState.UNKNOWN,
    val networkState: NetworkUiState = NetworkUiState.CONNECTED,
    val autoConnect: Boolean = false,
)
