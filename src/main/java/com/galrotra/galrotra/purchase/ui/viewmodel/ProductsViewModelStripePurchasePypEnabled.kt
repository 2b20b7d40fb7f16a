package com.galrotra.galrotra.purchase.ui.viewmodel

import com.galrotra.data.purchase.domain.model.PurchaseState
import com.galrotra.data.purchase.impl.ProductsState

// Enabled only when some product has a store info with a non-blank Stripe purchase URL.
private fun stripePurchasePypEnabled(enabled: Boolean, state: PurchaseState<ProductsState>): Boolean {
    if (!enabled) return false
    // Any state other than Success disables it.
    return if (state is PurchaseState.Success) {
        // A null product list or null storeInfos counts as no URL and gives false.
        state.data.productList?.any { it.storeInfos?.any { info -> !info.stripePurchaseURL.isNullOrBlank() } ?: false } ?: false
    } else {
        false
    }
}
