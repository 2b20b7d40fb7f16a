package com.galrotra.galrotra.purchase.ui.compose

import com.galrotra.data.purchase.domain.model.Product
import com.galrotra.data.purchase.domain.model.PurchaseTemplate

/**
 * Parameters of the server-driven purchase screens:
 *
 * 1. [productList] The list of products to display
 * 2. [subtitle] An optional subtitle
 * 3. [purchaseTemplate] Which template is shown
 * 4. [title] The title of the page
 * 5. The value proposition texts for each package:
 *    [eliteValueProp] and [premiumValueProp]
 * 6. [purchaseCta] The text of the purchase call to action
 */
data class ServerDrivenTemplateParams(
    val productList: List<Product>,
    val subtitle: String?,
    val purchaseTemplate: PurchaseTemplate,
    val title: String?,
    val eliteValueProp: String? = null,
    val premiumValueProp: String? = null,
    val purchaseCta: String? = null
)
