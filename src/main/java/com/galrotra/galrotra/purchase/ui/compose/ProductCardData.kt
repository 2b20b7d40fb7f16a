/*
 * Groups a product, the store option selected for it and the display flags a product card reads;
 * buttonText may be null.
 */
package com.galrotra.galrotra.purchase.ui.compose

import com.galrotra.data.purchase.domain.model.Product
import com.galrotra.data.purchase.domain.model.ProductStoreInfo

data class ProductCardData(
    val product: Product,
    val buttonText: String?,
    val isFirstItem: Boolean,
    val tAndCFixEnabled: Boolean,
    val selectedOption: ProductStoreInfo,
    val stripePurchaseEnabled: Boolean,
    val showCardBackgroundImage: Boolean
)
