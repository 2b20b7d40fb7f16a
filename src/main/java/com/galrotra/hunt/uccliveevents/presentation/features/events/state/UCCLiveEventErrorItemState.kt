package com.galrotra.hunt.uccliveevents.presentation.features.events.state

import kotlinx.serialization.Serializable

/** An error row of the live events list; [timestamp] is when the error was received. */
@Serializable
data class UCCLiveEventErrorItemState(
    val message: String,
    val timestamp: Long,
) {
    val eventReceivedTime: Long get() = timestamp
}
