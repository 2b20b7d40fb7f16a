/*
 * Top-level wrappers that forward overview effect work to WaterfallOverviewViewModel. Three are
 * suspend functions and must run inside a coroutine; focusWaterfall is a plain call.
 */
package com.galrotra.backcountry.waterfall.ui

import com.galrotra.backcountry.waterfall.ui.overview.WaterfallOverviewViewModel

// Bodies of the effects launched by the overview destination.

internal suspend fun selectWaterfall(waterfallOverviewViewModel: WaterfallOverviewViewModel) {
    waterfallOverviewViewModel.selectWaterfall()
}

internal fun focusWaterfall(waterfallOverviewViewModel: WaterfallOverviewViewModel) {
    waterfallOverviewViewModel.focusWaterfall()
}

/**
 * Forwards the flag unchanged for both true and false, unlike the clearing wrapper below.
 */
internal suspend fun onCardHeightChanged(
    waterfallOverviewViewModel: WaterfallOverviewViewModel,
    isSheetFullHeight: Boolean,
) {
    waterfallOverviewViewModel.onCardHeightChanged(isSheetFullHeight)
}

internal suspend fun clearHighlightedRouteIfFullHeight(
    waterfallOverviewViewModel: WaterfallOverviewViewModel,
    isSheetFullHeight: Boolean,
) {
    // Only a full-height sheet clears the highlighted route, so passing false does nothing.
    if (isSheetFullHeight) waterfallOverviewViewModel.clearHighlightedRoute()
}
