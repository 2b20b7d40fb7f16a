package com.galrotra.galrotra

import com.galrotra.galrotra.notifications.SubscriptionEvent

/** Handle a [SubscriptionEvent] from the shared events flow. */
internal suspend fun handleSubscriptionEvent(activity: MainActivity, event: SubscriptionEvent) {
    // The event's content is unused; every event triggers the same refresh.
    activity.accountStatusRefresh.handleSubscriptionChanged()
}
