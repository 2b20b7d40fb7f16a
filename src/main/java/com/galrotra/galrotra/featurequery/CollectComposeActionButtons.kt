/*
 * Collects a Subscription flow in the calling coroutine, passing each emitted value to a
 * ComposeActionButtonsSubscriptionCollector built from the fragment and this scope.
 */
package com.galrotra.galrotra.featurequery

import com.galrotra.data.purchase.domain.model.Subscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects the Subscription `Flow` with a [ComposeActionButtonsSubscriptionCollector]
 * bound to this `CoroutineScope`.
 */
internal suspend fun CoroutineScope.collectComposeActionButtons(
    flow: Flow<Subscription>,
    fragment: MapQueryContainerFragment
) {
    val modifiedScope = this
    // Suspends until the flow completes or this coroutine is cancelled.
    flow.collect(
        ComposeActionButtonsSubscriptionCollector(
            fragment,
            modifiedScope
        )
    )
}
