package com.galrotra.backcountry.camping.ui.campsite

import com.galrotra.backcountry.activitymode.ActivityMode
import com.galrotra.backcountry.camping.ui.common.CampingOverviewState
import com.galrotra.map.NavigateToPoint

/**
 * Encodes all the state variables for rendering CampsiteOverviewScreen.
 */
internal data class CampsiteOverviewState(
    val isLoading: Boolean,
    val hasError: Boolean,
    override val isOnline: Boolean,
    val hasRestrictedAccess: Boolean,
    override val isFeedbackInFlight: Boolean,
    val navigationInfo: NavigateToPoint?,
    val activityMode: ActivityMode?,
    override val offlineContent: CampsiteOverviewOfflineContent?,
    val onlineContent: CampsiteOverviewOnlineContent?,
    val isRefreshing: Boolean = false,
) : CampingOverviewState
