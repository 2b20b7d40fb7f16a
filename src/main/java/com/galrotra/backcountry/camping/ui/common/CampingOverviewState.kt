package com.galrotra.backcountry.camping.ui.common

/** What the campground and campsite overviews share. */
internal interface CampingOverviewState {
    val isOnline: Boolean
    val isFeedbackInFlight: Boolean
    val offlineContent: CampingOfflineContent?
}
