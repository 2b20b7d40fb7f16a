/*
 * For every purchase-update code except user cancellation, collects the last selected purchase
 * data again.
 */
package com.galrotra.galrotra.purchase.ui

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.flow.FlowCollector

internal class PurchasesUpdatedCollector(
    private val activity: PurchaseActivity,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        if (value != BillingClient.BillingResponseCode.USER_CANCELED) {
            // Emit stays suspended until this inner collection ends, which holds back later codes.
            activity.billingViewModel.lastSelectedPurchaseData.collect(
                LastSelectedPurchaseCollector(activity)
            )
        }
    }
}
