package com.galrotra.galrotra.sharing.presentation.sender

/** Where the sender's nearby advertising stands. */
enum class OfflineServicePhase {
    IDLE,
    ADVERTISING,
    TIMED_OUT,
}
