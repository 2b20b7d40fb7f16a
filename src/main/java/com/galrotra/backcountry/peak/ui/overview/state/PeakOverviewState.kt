/*
 * Gathers what the peak overview renders: status flags, the chosen activity mode, and two content
 * parts, each of which is null when absent.
 */
package com.galrotra.backcountry.peak.ui.overview.state

import com.galrotra.backcountry.activitymode.ActivityMode

data class PeakOverviewState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val isOnline: Boolean,
    val hasRestrictedAccess: Boolean,
    val isFeedbackInFlight: Boolean,
    val activityMode: ActivityMode?,
    val offlineContent: PeakOverviewOfflineContent?,
    val onlineContent: PeakOverviewOnlineContent?
)
