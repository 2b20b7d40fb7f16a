/*
 * Turns the analytics feedback-launched event into a () -> Unit callback for any caller that
 * expects a lambda.
 */
package com.galrotra.backcountry.waterfall.ui

import com.galrotra.backcountry.waterfall.ui.analytics.WaterfallAnalyticsViewModel

internal class FeedbackLaunchedCallback(
    private val analytics: WaterfallAnalyticsViewModel,
) : () -> Unit {
    override fun invoke() = analytics.onFeedbackLaunched()
}
