/*
 * Collects Boolean eligibility values and passes each one straight to the view model's
 * setAutosubEligibility.
 */
package com.galrotra.galrotra.purchase.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

private class ProductsViewModelAutosubEligibilityCollector(val viewModel: ProductsViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.setAutosubEligibility(value)
    }
}
