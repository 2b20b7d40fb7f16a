package com.galrotra.galrotra.purchase.ui.viewmodel

import com.android.billingclient.api.ProductDetails
import com.galrotra.data.purchase.domain.model.PurchaseState
import com.galrotra.data.purchase.impl.ProductsState

/**
 * Updates the list of products from the given product details.
 *
 * This extension function uses the [ProductsViewModel]'s [productsRepository] to
 * update the list of products based on the provided [productDetails].
 * The update is performed in the context of a coroutine.
 *
 * @param model The [ProductsViewModel] instance used to update the products.
 * @param productDetails A map of [ProductDetails] used to update the products.
 * @return The [Boolean] result returned by the repository update.
 */
private suspend fun PurchaseState<ProductsState>.updateProductsFromDetails(
    model: ProductsViewModel,
    productDetails: Map<String, ProductDetails>
): Boolean {
    // The receiver state is never read; only the map is passed on, an empty map is forwarded
    // unchanged, and the Boolean comes straight from the repository.
    return model.productsRepository.updateProductList(productDetails)
}
