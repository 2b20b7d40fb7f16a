/*
 * Refreshes network content only on request, flagging refreshing meanwhile.
 */
package com.galrotra.backcountry.camping.ui.campsite

import kotlinx.coroutines.flow.update

internal suspend fun CampsiteOverviewViewModel.refreshIfRequested(shouldRefresh: Boolean) {
    if (shouldRefresh) {
        internalState.update { it.copy(isRefreshing = true) }
        refreshNetworkContent()
    }
    // Runs on both paths, clearing any leftover flag.
    internalState.update { it.copy(isRefreshing = false) }
}
