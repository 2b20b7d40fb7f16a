/*
 * Exposes the analytics view model as a one-argument callback that passes each share link on to
 * it.
 */
package com.galrotra.backcountry.peak.ui

import com.galrotra.backcountry.peak.ui.analytics.PeakAnalyticsViewModel

internal class PeakShareLinkHandler(
    private val viewModel: PeakAnalyticsViewModel,
) : Function1<String, Unit> {
    override fun invoke(shareLink: String) {
        viewModel.onShareLinkRequested(shareLink)
    }

}
