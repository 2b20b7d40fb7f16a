/*
 * Picks the badge string resources and state names for the state selector from the subscription
 * and the chosen collections. The branches are checked in order, so elite access wins over premium
 * multi-state access, which wins over premium, then trial, then the basic fallback.
 */
package com.galrotra.galrotra.onboarding.usecase

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.R
import com.galrotra.galrotra.layers.data.CollectionModel
import com.galrotra.galrotra.onboarding.data.StateSelectionBadgeState

/**
 * @return null if [collections] is null or empty
 */
fun stateSelectorBadgeText(
    subscription: Subscription,
    collections: Set<CollectionModel>?,
): StateSelectionBadgeState? = when {
    collections.isNullOrEmpty() -> {
        null
    }

    Subscription.hasEliteAccess(subscription) -> {
        StateSelectionBadgeState(
            prefixStringId = when (subscription.isEliteTrial()) {
                true -> R.string.elite_trial_badge
                false -> R.string.elite_badge
            },
            suffixStringId = R.string.elite_states,
        )
    }

    Subscription.hasPremiumMultiStateAccess(subscription) -> {
        val collection1 = collections.firstOrNull()?.name ?: ""
        // For example, with collections A and B in the set's iteration order, the args are [A, B].
        // With one collection, or three or more, only the first name is shown.
        val badgeSubtitleArgs = when (collections.size) {
            2 -> listOf(collection1, collections.lastOrNull()?.name ?: "")
            else -> listOf(collection1)
        }
        StateSelectionBadgeState(
            prefixStringId = R.string.premium_two_state,
            selectedStates = badgeSubtitleArgs,
        )
    }

    // This branch is reached only without elite or multi-state access, so only the first
    // collection's name is shown even when several are selected.
    subscription.isPremium() -> {
        StateSelectionBadgeState(
            prefixStringId = R.string.premium_single_state,
            selectedStates = listOf(collections.firstOrNull()?.name ?: ""),
        )
    }

    subscription.isTrial() -> {
        StateSelectionBadgeState(
            prefixStringId = R.string.trial_single_state,
            selectedStates = listOf(collections.firstOrNull()?.name ?: ""),
        )
    }

    else -> {
        StateSelectionBadgeState(
            prefixStringId = R.string.basic_state_selector_prefix,
            selectedStates = listOf(collections.firstOrNull()?.name ?: ""),
        )
    }
}
