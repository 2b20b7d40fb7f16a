package com.galrotra.locationsharing.api.analytics

import com.galrotra.analyticsevents.external.AnalyticsEvent

/** A location-sharing link opened a session's manage-access screen; [origin] is the link's tracking origin. */
class ShareManageAccessOpenedEvent(origin: String?) :
    AnalyticsEvent("share_manage_access_opened", "origin" to origin.orEmpty())
