/*
 * When a true value arrives, marks the startup offer as shown and starts the promotional purchase.
 */
package com.galrotra.galrotra

import kotlinx.coroutines.flow.FlowCollector

class StartupOfferCollector(private val activity: MainActivity): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // False values are ignored.
        if (value) {
            activity.productsViewModel.startupOfferDisplayed()
            activity.startPromotionalOfferPurchase()
        }
    }
}
