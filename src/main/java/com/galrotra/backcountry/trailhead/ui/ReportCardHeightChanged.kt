/*
 * Forwards the sheet's full-height flag unchanged to the overview ViewModel's card-height handler.
 */
package com.galrotra.backcountry.trailhead.ui

import com.galrotra.backcountry.trailhead.ui.overview.TrailheadOverviewViewModel

internal fun reportCardHeightChanged(
    viewModel: TrailheadOverviewViewModel,
    isSheetFullHeight: Boolean
) = viewModel.onCardHeightChanged(isSheetFullHeight)
