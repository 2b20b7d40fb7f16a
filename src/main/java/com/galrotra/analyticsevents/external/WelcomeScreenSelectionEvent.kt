package com.galrotra.analyticsevents.external

/** A choice on the welcome screen: the [requestedAction] (the destination's text) of the [requestedFeature]. */
class WelcomeScreenSelectionEvent(requestedAction: String, requestedFeature: String) :
    AnalyticsEvent("welcome_screen_selection", "requested_action" to requestedAction, "requested_feature" to requestedFeature)
