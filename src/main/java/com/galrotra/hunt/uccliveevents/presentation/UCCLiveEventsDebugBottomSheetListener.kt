package com.galrotra.hunt.uccliveevents.presentation

import com.galrotra.hunt.uccliveevents.presentation.features.events.state.UCCLiveEventErrorItemState
import com.galrotra.hunt.uccliveevents.presentation.features.events.state.UCCLiveEventItemState

/** What the live-events debug sheet hands to its host: closing it and copying events. */
interface UCCLiveEventsDebugBottomSheetListener {
    fun onBackClick()
    fun onCopyAllClick()
    fun onCopyEventClick(event: UCCLiveEventItemState)
    fun onCopyErrorClick(event: UCCLiveEventErrorItemState)
}
