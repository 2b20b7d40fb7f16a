/*
 * Turns the analytics share-link event into a (String) -> Unit callback that passes the link
 * through unchanged.
 */
package com.galrotra.backcountry.waterfall.ui

import com.galrotra.backcountry.waterfall.ui.analytics.WaterfallAnalyticsViewModel

internal class ShareLinkRequestedCallback(
    private val analytics: WaterfallAnalyticsViewModel,
) : (String) -> Unit {
    override fun invoke(shareLink: String) = analytics.onShareLinkRequested(shareLink)
}
