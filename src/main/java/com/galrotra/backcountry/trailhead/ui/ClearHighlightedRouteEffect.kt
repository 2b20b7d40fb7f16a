/*
 * Clears the ViewModel's highlighted route when the sheet reaches full height.
 */
package com.galrotra.backcountry.trailhead.ui

import com.galrotra.backcountry.trailhead.ui.overview.TrailheadOverviewViewModel

internal fun clearHighlightedRouteIfFullHeight(
    viewModel: TrailheadOverviewViewModel,
    isSheetFullHeight: Boolean
) {
    // Partial-height sheets keep the current highlight.
    if (!isSheetFullHeight) return

    viewModel.clearHighlightedRoute()
}
