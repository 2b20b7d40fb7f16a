package com.galrotra.galrotra.notifications

/** A change to the user's subscription that the server pushes (its event_name), after which the app refreshes the account. */
enum class SubscriptionEvent {
    EXPIRED_PURCHASE,
    RENEWED,
    GIFTED,
    PURCHASED_PRODUCT,
    STARTED_TRIAL,
    EXPIRED_TRIAL,
    REDEMPTION,
}
