/*
 * Sets loading, fetches tile content only when offline content is absent, then clears loading
 * either way.
 */
package com.galrotra.backcountry.camping.ui.campsite

import kotlinx.coroutines.flow.update

internal suspend fun CampsiteOverviewViewModel.loadTileIfMissing() {
    internalState.update { it.copy(isLoading = true) }
    if (state.value.offlineContent == null) {
        fetchTileContent()
    }
    internalState.update { it.copy(isLoading = false) }
}
