package com.galrotra.galrotra.account.subscription

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.account.ViewerRepository
import timber.log.Timber

/**
 * Shows a change of access: when the synced subscription is not the one the viewer runs with (an upgrade or a
 * downgrade), or its subscribed states changed, the viewer is asked to refresh the account (MainActivity's
 * account-refresh prompt).
 */
class SubscriptionChangeHandlerImpl(
    private val viewerRepository: ViewerRepository,
) : SubscriptionChangeHandler {
    override suspend fun invoke(
        subscriptionChange: SubscriptionRepository.SubscriptionChange,
        newSubscription: Subscription,
        oldStates: List<String>,
        newStates: List<String>,
    ) {
        Timber.d("Subscription change %s, states %s -> %s", subscriptionChange, oldStates, newStates)
        // The refresh is offered when the account's subscription is not the one the app runs with, or its states moved.
        val accessChanged = when (subscriptionChange) {
            SubscriptionRepository.SubscriptionChange.NoChange -> false
            is SubscriptionRepository.SubscriptionChange.Horizontal ->
                subscriptionChange.statesHaveChanged || newSubscription.type != viewerRepository.subscription.type
            is SubscriptionRepository.SubscriptionChange.Upgrade,
            is SubscriptionRepository.SubscriptionChange.Downgrade -> newSubscription.type != viewerRepository.subscription.type
        }
        if (accessChanged) viewerRepository.showAccountRefreshPrompt(true)
    }
}
