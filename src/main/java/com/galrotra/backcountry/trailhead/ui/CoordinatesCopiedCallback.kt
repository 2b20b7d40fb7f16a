package com.galrotra.backcountry.trailhead.ui

import com.galrotra.backcountry.trailhead.ui.analytics.TrailheadAnalyticsViewModel

/**
 * A named callback that tracks coordinate copy analytics events.
 */
internal class CoordinatesCopiedCallback(
    private val viewModel: TrailheadAnalyticsViewModel
) : () -> Unit {
    /**
     * Only records the analytics event; this class does not copy anything.
     */
    override fun invoke() =
        viewModel.onCoordinatesCopied()
}
