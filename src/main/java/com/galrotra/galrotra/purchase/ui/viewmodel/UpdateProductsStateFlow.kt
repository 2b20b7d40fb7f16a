package com.galrotra.galrotra.purchase.ui.viewmodel

import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.supergraph.type.SubscriptionOfferingFilter

/**
 * Updates the products state flow using the given [ProductsViewModel] instance and a subscription offering filter.
 *
 * The callback handed to the repository sends an [AnalyticsEvent.EmptyProducts] event.
 *
 * @param model The ViewModel instance used to update the products.
 * @param filter The subscription offering filter.
 */
internal suspend fun updateProductsStateFlow(
    model: ProductsViewModel,
    filter: SubscriptionOfferingFilter
) {
    // The lambda goes to the repository, which decides whether and when it runs; each run sends
    // one EmptyProducts event.
    model.productsRepository.updateStateFlow(filter, {
        model.send(AnalyticsEvent.EmptyProducts())
    })
}
