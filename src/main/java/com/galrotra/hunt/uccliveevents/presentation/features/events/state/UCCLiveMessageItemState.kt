/*
 * Wraps either an event row or an error row so one serializable list can hold both kinds of
 * message.
 */
package com.galrotra.hunt.uccliveevents.presentation.features.events.state

import kotlinx.serialization.Serializable

@Serializable
sealed interface UCCLiveMessageItemState {
    @Serializable
    data class Event(val eventItemState: UCCLiveEventItemState) : UCCLiveMessageItemState

    @Serializable
    data class Error(val errorItemState: UCCLiveEventErrorItemState) : UCCLiveMessageItemState
}
