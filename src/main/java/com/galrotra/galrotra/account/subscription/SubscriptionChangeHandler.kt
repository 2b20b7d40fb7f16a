/*
 * Defines a suspending callable that receives the change kind, the new subscription and the state
 * lists from before and after the change.
 */
package com.galrotra.galrotra.account.subscription

import com.galrotra.data.purchase.domain.model.Subscription

interface SubscriptionChangeHandler {
    suspend operator fun invoke(
        subscriptionChange: SubscriptionRepository.SubscriptionChange,
        newSubscription: Subscription,
        oldStates: List<String>,
        newStates: List<String>,
    )
}
