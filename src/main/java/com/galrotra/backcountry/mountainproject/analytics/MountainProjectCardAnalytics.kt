package com.galrotra.backcountry.mountainproject.analytics

import com.galrotra.analyticsevents.external.AnalyticsEvent

/** The climb card's analytics: the state (or area) of the open card, sent through [send] when the card is done. */
class MountainProjectCardAnalytics(private val send: (AnalyticsEvent) -> Unit) : MountainProjectAnalyticsController {
    private var stateName: String? = null

    override fun updateCurrentEvent(stateName: String) {
        this.stateName = stateName
    }

    override fun sendEvent() {
        val state = stateName ?: return
        send(AnalyticsEvent("Mountain Project Card Viewed", "state" to state))
        stateName = null
    }
}
