/*
 * Clears the campsite overview's highlighted route, but only when the sheet is at full height;
 * otherwise it does nothing.
 */
package com.galrotra.backcountry.camping.ui.common

import com.galrotra.backcountry.camping.ui.campsite.CampsiteOverviewViewModel

suspend fun clearHighlightedRouteIfFullHeight(
    isSheetFullHeight: Boolean,
    campsiteOverviewViewModel: CampsiteOverviewViewModel
) {
    if (isSheetFullHeight) campsiteOverviewViewModel.clearHighlightedRoute()
}
