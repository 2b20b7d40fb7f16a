package com.galrotra.backcountry.mountainproject.analytics

/** The climb card's analytics event: the state (or area) the open card is in, sent when the card is done. */
interface MountainProjectAnalyticsController {
    fun updateCurrentEvent(stateName: String)

    fun sendEvent()
}
