/*
 * Launches billing-state observation and purchase-update collection as concurrent children of the
 * scope.
 */
package com.galrotra.galrotra.purchase.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.observeViewModelEvents(
    activity: PurchaseActivity,
) {
    val model = activity.billingViewModel

    launch {
        observeBillingState(model, activity)
    }

    // Separate launches keep one unending collection from blocking the other.
    launch {
        collectPurchasesUpdatedResponses(model, activity)
    }
}
