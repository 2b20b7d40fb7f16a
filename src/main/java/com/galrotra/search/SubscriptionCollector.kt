/*
 * Refreshes SearchViewModel state on each emitted subscription, setting elite access, land-owner
 * search, CTA visibility and seasons-and-states together.
 */
package com.galrotra.search

import com.galrotra.data.purchase.domain.model.Subscription
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class SubscriptionCollector(
    private val searchViewModel: SearchViewModel
) : FlowCollector<Subscription> {
    override suspend fun emit(value: Subscription) {
        searchViewModel._state.update {
            // The update lambda can rerun after a concurrent change, so these config and getStates
            // calls may repeat.
            it.copy(
                isLandOwnerEnabled = searchViewModel.searchConfig.isLandOwnerSearchEnabled(),
                isUserElite = Subscription.hasEliteAccess(value),
                canShowCTA = searchViewModel.searchConfig.canShowDiscoverCTA(),
                seasonsAndStates = searchViewModel.getStates(value)
            )
        }
    }
}
