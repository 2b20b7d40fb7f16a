/*
 * Suspend function that passes the sheet's full-height flag to the overview view model's
 * card-height handler.
 */
package com.galrotra.backcountry.peak.ui

import com.galrotra.backcountry.peak.ui.overview.PeakOverviewViewModel

internal suspend fun cardHeightEffect(
    model: PeakOverviewViewModel,
    isSheetFullHeight: Boolean
) {
    model.onCardHeightChanged(isSheetFullHeight)
}
