package com.galrotra.backcountry.trailhead.ui

import com.galrotra.backcountry.trailhead.ui.analytics.TrailheadAnalyticsViewModel

/**
 * A named callback that tracks feedback launch analytics events.
 */
internal class FeedbackLaunchedCallback(
    private val viewModel: TrailheadAnalyticsViewModel
) : () -> Unit {
    /**
     * Each call reports one event; repeated calls are not deduplicated here.
     */
    override fun invoke() =
        viewModel.onFeedbackLaunched()
}
