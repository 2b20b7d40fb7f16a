/*
 * Checks autosub eligibility for the purchases against the loaded products; any non-Success state
 * passes an empty product list instead.
 */
package com.galrotra.galrotra.purchase.ui.viewmodel

import com.android.billingclient.api.Purchase
import com.galrotra.data.purchase.domain.model.PurchaseState
import com.galrotra.data.purchase.impl.ProductsState

private suspend fun ProductsViewModel.updateAutosubEligibilityCheck(it: List<Purchase>, state: PurchaseState<ProductsState>): Boolean {
    return isEligibleForAutosub(it, if (state is PurchaseState.Success) state.data.productList else emptyList())
}
