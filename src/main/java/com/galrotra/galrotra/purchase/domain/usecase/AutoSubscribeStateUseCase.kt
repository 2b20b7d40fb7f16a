/*
 * Holds the auto-subscribe screen state and its purchase template in two state flows that callers
 * can only read, and changes them only through the suspend update methods. updateProducts loads a
 * list, preselects a product and then fetches the template. updateSelectedProduct later moves the
 * selection by store SKU, and updateVerticalTrialEnabled swaps the timeline entries. Each update
 * emits a copy of the value it read at the start.
 */
package com.galrotra.galrotra.purchase.domain.usecase

import com.galrotra.data.purchase.domain.model.Product
import com.galrotra.data.purchase.domain.model.PurchaseTemplate
import com.galrotra.galrotra.purchase.ui.viewmodel.AutoSubscribeState
import com.galrotra.galrotra.purchase.utils.getTimelineItems
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull

class AutoSubscribeStateUseCase @Inject constructor() {

    private val _autoSubscribeState: MutableStateFlow<AutoSubscribeState> =
        MutableStateFlow(AutoSubscribeState())
    val autoSubscribeState: StateFlow<AutoSubscribeState> = _autoSubscribeState.asStateFlow()

    private val _purchaseTemplate: MutableStateFlow<PurchaseTemplate?> =
        MutableStateFlow(null)
    val purchaseTemplate: StateFlow<PurchaseTemplate?> = _purchaseTemplate.asStateFlow()

    suspend fun updateProducts(
        products: List<Product>,
        template: Flow<PurchaseTemplate>,
    ) {
        val currentValue = _autoSubscribeState.value
        // The first product of the new list wins, and the earlier selection carries over only when
        // the list is empty.
        val preSelectedProduct = getSelectedProduct(products) ?: currentValue.selectedProduct
        // Flags the chosen Product object itself and leaves every other product's flag as it is.
        preSelectedProduct?.isSelected = true

        _autoSubscribeState.emit(
            currentValue.copy(
                products = products,
                selectedProduct = preSelectedProduct,
            )
        )

        // Suspends until the template flow yields its first item, or gives null if the flow
        // completes empty. Products are emitted before this, so observers see them before the
        // template.
        val purchaseTemplate = template.firstOrNull()
        _purchaseTemplate.emit(purchaseTemplate)
    }

    suspend fun updateSelectedProduct(sku: String, selectedIndex: Int) {
        val currentValue = _autoSubscribeState.value
        // Example: with selectedIndex 1 and sku "abc", a product matches when its second store
        // info has SKU "abc". With no match, or no products, the old selection stays.
        val newSelectedProduct = currentValue.products?.firstOrNull { it.storeInfos.getOrNull(selectedIndex)?.sku == sku } ?: currentValue.selectedProduct
        val newProducts = currentValue.products?.map { product ->
            product.apply {
                selectedProductIndex = selectedIndex
                isSelected = storeInfos.getOrNull(selectedIndex)?.sku == sku
            }
        }
        _autoSubscribeState.emit(
            currentValue.copy(
                products = newProducts,
                selectedProduct = newSelectedProduct
            )
        )
    }

    suspend fun updateVerticalTrialEnabled(enabled: Boolean) {
        _autoSubscribeState.emit(
            _autoSubscribeState.value.copy(
                timelineItems = getTimelineItems(enabled)
            )
        )
    }

    /**
     * Returns the product to auto-highlight: the first product.
     */
    fun getSelectedProduct(
        products: List<Product>,
    ): Product? {
        val selectedProduct = products.firstOrNull()

        return selectedProduct
    }
}
