/*
 * No-argument callback that reports a feedback launch to camping analytics through
 * onFeedbackLaunched.
 */
package com.galrotra.backcountry.camping.ui.common

import com.galrotra.backcountry.camping.ui.analytics.CampingAnalyticsViewModel

class FeedbackLaunchedFromSheetHandler(
    private val analyticsViewModel: CampingAnalyticsViewModel,
) : () -> Unit {
    override fun invoke() = analyticsViewModel.onFeedbackLaunched()
}
