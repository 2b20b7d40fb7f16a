package com.galrotra.hunt.uccliveevents.presentation.features.status.state

/** The device's network as the debug sheet shows it. */
enum class NetworkUiState {
    CONNECTED,
    DISCONNECTED,
}
