/*
 * Suspend function that asks the overview view model to focus the peak.
 */
package com.galrotra.backcountry.peak.ui

import com.galrotra.backcountry.peak.ui.overview.PeakOverviewViewModel

internal suspend fun focusPeakEffect(
    model: PeakOverviewViewModel
) {
    model.focusPeak()
}
