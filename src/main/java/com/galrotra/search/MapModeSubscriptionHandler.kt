package com.galrotra.search

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.map.MapMode
import kotlinx.coroutines.flow.update

/**
 * Clears the quick search toggles for basic subscribers; otherwise sets them up for the given map mode.
 */
internal suspend fun SearchViewModel.handleMapModeSubscription(
    mode: MapMode,
    subscription: Subscription?
) {
    // A null subscription does not count as basic, so it falls through and sets the toggles for
    // the mode.
    if (subscription != null && subscription.isBasic()) {
        _state.update {
            it.copy(
                primaryQuickSearchToggle = null,
                secondaryQuickSearchToggle = null
            )
        }
    } else {
        maybeSetQuickSearchToggles(mode)
    }
}
