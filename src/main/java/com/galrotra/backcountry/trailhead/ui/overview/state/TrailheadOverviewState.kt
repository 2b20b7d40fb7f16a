package com.galrotra.backcountry.trailhead.ui.overview.state

import com.galrotra.backcountry.activitymode.ActivityMode

/** What the trailhead overview shows: the trailhead (cached, then its routes and photos from the network), the activity its routes are listed for, and whether it is loading or failed. */
data class TrailheadOverviewState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val isOnline: Boolean,
    val hasRestrictedAccess: Boolean,
    val isFeedbackInFlight: Boolean,
    val activityMode: ActivityMode?,
    val offlineContent: TrailheadOverviewOfflineContent?,
    val onlineContent: TrailheadOverviewOnlineContent?,
)
