package com.galrotra.backcountry.camping.ui.campground

import com.galrotra.backcountry.activitymode.ActivityMode
import com.galrotra.backcountry.camping.ui.common.CampingOverviewState

/** What the campground overview shows: the campground (cached, then fresh from the network), the activity its nearby routes are listed for, and whether it is loading or failed. */
internal data class CampgroundOverviewState(
    val isLoading: Boolean,
    val hasError: Boolean,
    override val isOnline: Boolean,
    override val isFeedbackInFlight: Boolean,
    val activityMode: ActivityMode?,
    override val offlineContent: CampgroundOverviewOfflineContent?,
    val onlineContent: CampgroundOverviewOnlineContent?,
) : CampingOverviewState
