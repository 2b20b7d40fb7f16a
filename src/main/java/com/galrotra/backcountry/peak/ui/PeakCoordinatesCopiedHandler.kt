/*
 * Adapts the analytics view model into a plain callback, and each invocation reports one
 * coordinates copy.
 */
package com.galrotra.backcountry.peak.ui

import com.galrotra.backcountry.peak.ui.analytics.PeakAnalyticsViewModel

internal class PeakCoordinatesCopiedHandler(
    private val viewModel: PeakAnalyticsViewModel,
) : Function0<Unit> {

    override fun invoke() {
        viewModel.onCoordinatesCopied()
    }
}
