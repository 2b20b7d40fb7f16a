/*
 * Cancels the previous tile load, launches a new one, and selects the campsite without awaiting
 * it.
 */
package com.galrotra.backcountry.camping.ui.campsite

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CampsiteOverviewViewModel.focusCampsiteAndSelect(scope: CoroutineScope) {
    tileDataJob?.cancel()
    tileDataJob = scope.launch { loadTileIfMissing() }
    selectCampsite()
}
