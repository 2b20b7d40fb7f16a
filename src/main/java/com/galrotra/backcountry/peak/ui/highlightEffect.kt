/*
 * Clears the highlighted route only when the sheet is at full height, and otherwise does nothing.
 */
package com.galrotra.backcountry.peak.ui

import com.galrotra.backcountry.peak.ui.overview.PeakOverviewViewModel

internal suspend fun highlightEffect(
    isSheetFullHeight: Boolean,
    model: PeakOverviewViewModel
) {
    if (isSheetFullHeight) model.clearHighlightedRoute()
}
