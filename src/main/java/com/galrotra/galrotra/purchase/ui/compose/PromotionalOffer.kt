/*
 * Bundles the resource ids for a promotional offer's title, optional subtitle, terms and privacy
 * text with the current product purchase state.
 */
package com.galrotra.galrotra.purchase.ui.compose

import com.galrotra.data.purchase.domain.model.PurchaseState
import com.galrotra.data.purchase.impl.ProductsState

data class PromotionalOffer(
    val titleRes: Int,
    val subtitleRes: Int?,
    val terms: Int,
    val privacy: Int,
    val state: PurchaseState<ProductsState>
)
