/*
 * Suspend function that asks the overview view model to select the peak.
 */
package com.galrotra.backcountry.peak.ui

import com.galrotra.backcountry.peak.ui.overview.PeakOverviewViewModel

internal suspend fun selectPeakEffect(
    model: PeakOverviewViewModel
) {
    model.selectPeak()
}
