/*
 * For each processed purchase, shows the wait screen and hands the purchase to the activity's
 * synchronizer, which reports back through onFinishedReceipt.
 */
package com.galrotra.galrotra.purchase.ui

import com.galrotra.galrotra.purchase.ui.viewmodel.BillingViewModel

internal suspend fun observeProcessedPurchases(
    model: BillingViewModel,
    activity: PurchaseActivity,
) {
    model.processedPurchase.collect { purchase ->
        activity.waitScreen = true
        activity.synchronizer.completePurchase(
            purchase,
            activity::onFinishedReceipt,
        )
    }
}
