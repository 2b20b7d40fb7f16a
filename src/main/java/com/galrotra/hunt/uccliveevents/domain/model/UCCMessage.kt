package com.galrotra.hunt.uccliveevents.domain.model

/** One item of the live events stream: an event, or an error met while receiving or mapping one. */
sealed interface UCCMessage {
    data class Event(val event: UCCEvent) : UCCMessage

    data class Error(val error: UCCEventError) : UCCMessage
}
