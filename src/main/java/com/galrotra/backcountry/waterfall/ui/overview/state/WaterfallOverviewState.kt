/*
 * Describes the waterfall overview screen as a whole: loading, error, online, restricted-access
 * and feedback-in-flight flags, the selected activity mode, and offline and online content, each
 * of which may be null.
 */
package com.galrotra.backcountry.waterfall.ui.overview.state

import com.galrotra.backcountry.activitymode.ActivityMode

data class WaterfallOverviewState(
    val isLoading: Boolean,
    val hasError: Boolean,
    val isOnline: Boolean,
    val hasRestrictedAccess: Boolean,
    val isFeedbackInFlight: Boolean,
    val activityMode: ActivityMode?,
    val offlineContent: WaterfallOverviewOfflineContent?,
    val onlineContent: WaterfallOverviewOnlineContent?
)
