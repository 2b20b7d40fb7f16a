package com.galrotra.backcountry.camping.ui.campground

import com.galrotra.backcountry.camping.ui.common.CampingOverviewState

/** What the campground overview shows: the campground (cached, then fresh from the network) and whether it is loading or failed. */
internal data class CampgroundOverviewState(
    val isLoading: Boolean,
    val hasError: Boolean,
    override val isOnline: Boolean,
    override val isFeedbackInFlight: Boolean,
    override val offlineContent: CampgroundOverviewOfflineContent?,
    val onlineContent: CampgroundOverviewOnlineContent?,
) : CampingOverviewState
