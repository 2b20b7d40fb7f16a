/*
 * Routes each billing response code from the view model's purchase-update events to a collector
 * bound to the activity.
 */
package com.galrotra.galrotra.purchase.ui

import com.galrotra.galrotra.purchase.ui.viewmodel.BillingViewModel

internal suspend fun collectPurchasesUpdatedResponses(
    model: BillingViewModel,
    activity: PurchaseActivity,
) {
    model.onPurchasesUpdatedEventResponseCode.collect(
        PurchasesUpdatedCollector(activity)
    )
}
