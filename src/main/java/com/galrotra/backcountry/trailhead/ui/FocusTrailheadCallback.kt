package com.galrotra.backcountry.trailhead.ui

import com.galrotra.backcountry.trailhead.ui.overview.TrailheadOverviewViewModel

/**
 * A named callback that triggers focusing on the trailhead location.
 */
internal class FocusTrailheadCallback(
    private val viewModel: TrailheadOverviewViewModel
) : () -> Unit {
    /**
     * Delegates on every call; the ViewModel is the only state held.
     */
    override fun invoke() =
        viewModel.focusTrailhead()
}
