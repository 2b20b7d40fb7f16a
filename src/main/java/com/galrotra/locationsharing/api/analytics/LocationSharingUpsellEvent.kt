package com.galrotra.locationsharing.api.analytics

import com.galrotra.analyticsevents.external.AnalyticsEvent

/** A basic user who received a shared location ([shareId], from [senderId]) was shown the upsell; [source] is the role they were offered. */
class LocationSharingUpsellEvent(shareId: String, senderId: String, source: AnalyticsEvent.ContributorPermission) :
    AnalyticsEvent("location_sharing_upsell", *props("share_id" to shareId, "sender_id" to senderId, "source" to source))
