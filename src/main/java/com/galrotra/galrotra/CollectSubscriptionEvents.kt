package com.galrotra.galrotra

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

/**
 * Collect subscription events from the shared events flow and refresh
 * the account status for each non-null event.
 */
internal suspend fun collectSubscriptionEvents(activity: MainActivity) {
    // A newer event cancels any refresh still running for the previous one.
    activity.subscriptionEventsSharedFlow.events
        .filterNotNull()
        .collectLatest { event -> handleSubscriptionEvent(activity, event) }
}
