/*
 * Receives an upgrade request with its origin and button text; analytics default to on.
 */
package com.galrotra.galrotra.account.subscription

interface SubscriptionTierUpdateListener {
    fun onUpgrade(
        from: String,
        buttonText: String,
        shouldSendAnalytics: Boolean = true
    )
}
