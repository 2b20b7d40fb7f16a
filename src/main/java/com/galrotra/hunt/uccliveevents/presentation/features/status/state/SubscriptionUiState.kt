package com.galrotra.hunt.uccliveevents.presentation.features.status.state

/** The live events subscription's state as the debug sheet shows it. */
enum class SubscriptionUiState {
    UNKNOWN,
    CONNECTING,
    CONNECTED,
    RECONNECTING,
    DISCONNECTED,
    TIMED_OUT,
}
