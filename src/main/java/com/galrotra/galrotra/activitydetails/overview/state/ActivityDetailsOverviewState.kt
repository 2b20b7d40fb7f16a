/*
 * Holds the overview screen's state as one value: loading, error, connectivity, lock, map and
 * feedback flags alongside optional offline and online content.
 */
package com.galrotra.galrotra.activitydetails.overview.state

import com.galrotra.map.MapMode
import com.galrotra.map.NavigateToPoint

/**
 * Both content fields may be null at once, and isOnline may be null apart from true or false.
 */
data class ActivityDetailsOverviewState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val isOnline: Boolean?,
    val isScreenLocked: Boolean,
    val mapMode: MapMode?,
    val isFeedbackInFlight: Boolean,
    val navigationInfo: NavigateToPoint?,
    val offlineContent: ActivityDetailsOverviewOfflineContent?,
    val onlineContent: ActivityDetailsOverviewOnlineContent?,
)
