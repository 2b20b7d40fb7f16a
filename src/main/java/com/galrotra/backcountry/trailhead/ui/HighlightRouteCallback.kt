package com.galrotra.backcountry.trailhead.ui

import com.galrotra.backcountry.trailhead.ui.overview.TrailheadOverviewViewModel

/**
 * A named callback that triggers highlighting of a route by its ID.
 */
internal class HighlightRouteCallback(
    private val viewModel: TrailheadOverviewViewModel
) : (String) -> Unit {
    /**
     * The route ID is forwarded unchecked; empty or unknown IDs reach the ViewModel as they are.
     */
    override fun invoke(routeId: String) =
        viewModel.highlightRoute(routeId)
}
