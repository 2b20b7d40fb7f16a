package com.galrotra.galrotra.purchase.ui.viewmodel

import com.galrotra.data.purchase.domain.model.Product
import com.galrotra.data.purchase.domain.model.PurchaseState
import com.galrotra.data.purchase.impl.ProductsState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a list of products from the given [PurchaseState].
 *
 * If the state is [PurchaseState.Success], the list of products will be emitted.
 * Otherwise, an empty list will be emitted.
 *
 * @param result The [PurchaseState] from which to emit the list of products.
 */
private suspend fun FlowCollector<List<Product>>.emitProductsFromState(result: PurchaseState<ProductsState>) {
    // Every state other than Success yields an empty list, so collectors cannot tell an empty
    // product list from a state without data.
    val products = if (result is PurchaseState.Success) result.data.productList else emptyList()
    emit(products)
}
