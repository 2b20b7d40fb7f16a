package com.galrotra.backcountry.trailhead.ui

import com.galrotra.backcountry.trailhead.ui.overview.TrailheadOverviewViewModel

/**
 * A named callback that triggers retry of fetching trailhead overview data.
 */
internal class RetryFetchingTrailheadCallback(
    private val viewModel: TrailheadOverviewViewModel
) : () -> Unit {
    /**
     * Delegates with no guard, so every call asks the ViewModel to retry again.
     */
    override fun invoke() =
        viewModel.retryFetchingTrailhead()
}
