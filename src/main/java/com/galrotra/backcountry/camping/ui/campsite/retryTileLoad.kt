/*
 * Fetches tile content unconditionally, setting the loading flag before and clearing it after.
 */
package com.galrotra.backcountry.camping.ui.campsite

import kotlinx.coroutines.flow.update

internal suspend fun CampsiteOverviewViewModel.retryTileLoad() {
    internalState.update { it.copy(isLoading = true) }
    fetchTileContent()
    internalState.update { it.copy(isLoading = false) }
}
