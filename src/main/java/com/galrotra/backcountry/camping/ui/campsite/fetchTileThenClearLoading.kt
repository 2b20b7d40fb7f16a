/*
 * Fetches tile content, then clears the loading flag once that call returns.
 */
package com.galrotra.backcountry.camping.ui.campsite

import kotlinx.coroutines.flow.update

internal suspend fun CampsiteOverviewViewModel.fetchTileThenClearLoading() {
    fetchTileContent()
    internalState.update { it.copy(isLoading = false) }
}
