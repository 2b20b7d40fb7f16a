/*
 * Flow collector that, for each Subscription emitted, asks the fragment to set up its compose
 * action buttons unless the subscription is Basic.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.data.purchase.domain.model.Subscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/** Sets the compose action buttons for users without a Basic subscription. */
class ComposeActionButtonsSubscriptionCollector<T>(
    private val fragment: MapQueryContainerFragment,
    private val scope: CoroutineScope
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values reaching this collector must be Subscription instances, or the cast throws.
        val subscription = value as Subscription
        if (subscription.isBasic().not()) {
            fragment.setComposeActionButtons()
        }
    }
}
