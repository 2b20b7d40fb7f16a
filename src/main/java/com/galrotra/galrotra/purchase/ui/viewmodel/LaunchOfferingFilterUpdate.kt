package com.galrotra.galrotra.purchase.ui.viewmodel

import androidx.lifecycle.viewModelScope
import com.galrotra.supergraph.type.SubscriptionOfferingFilter
import kotlinx.coroutines.launch

/**
 * Launches the offering filter update in a coroutine scope.
 *
 * This extension function launches a coroutine within the scope of the
 * [ProductsViewModel] and calls the [updateProductsStateFlow] function,
 * which updates the state of products based on the provided
 * [SubscriptionOfferingFilter]. The receiver value is not used.
 *
 * @param model The [ProductsViewModel] instance within which the coroutine is launched.
 * @param filter The [SubscriptionOfferingFilter] used to update the state of products.
 */
private fun Boolean.launchOfferingFilterUpdate(
    model: ProductsViewModel,
    filter: SubscriptionOfferingFilter
) = model.viewModelScope.launch {
    // Runs in viewModelScope, so clearing the ViewModel cancels the update; the returned Job is
    // the caller's only handle to wait on or cancel it.
    updateProductsStateFlow(model, filter)
}
