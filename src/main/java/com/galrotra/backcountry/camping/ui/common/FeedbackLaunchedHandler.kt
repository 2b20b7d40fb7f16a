/*
 * No-argument callback that reports a feedback launch to the camping analytics view model.
 */
package com.galrotra.backcountry.camping.ui.common

import com.galrotra.backcountry.camping.ui.analytics.CampingAnalyticsViewModel

class FeedbackLaunchedHandler(
    private val analyticsViewModel: CampingAnalyticsViewModel,
) : () -> Unit {
    override fun invoke() = analyticsViewModel.onFeedbackLaunched()
}
