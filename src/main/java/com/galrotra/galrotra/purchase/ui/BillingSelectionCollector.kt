/*
 * Acts as a flow collector that copies each emitted purchase selection into the activity's billing
 * view model.
 */
package com.galrotra.galrotra.purchase.ui

import com.galrotra.data.purchase.domain.model.BasePurchaseData
import kotlinx.coroutines.flow.FlowCollector

internal class BillingSelectionCollector(
    private val activity: PurchaseActivity,
) : FlowCollector<BasePurchaseData?> {
    override suspend fun emit(value: BasePurchaseData?) {
        // A null emission is ignored, so the view model keeps its earlier selection.
        value?.let {
            with(activity.billingViewModel) {
                sku = it.sku
                level = it.level
                term = it.term
                vertical = it.vertical
            }
        }
    }
}
