package com.galrotra.galrotra.purchase.ui.viewmodel

import com.galrotra.data.purchase.domain.model.Product
import com.galrotra.feature.purchase.model.TrialTimelineItem

/** The auto-subscribe page: the products offered, the one chosen, and the trial's timeline. */
data class AutoSubscribeState(
    val products: List<Product>? = null,
    val selectedProduct: Product? = null,
    val timelineItems: List<TrialTimelineItem> = emptyList(),
) {
    /** The chosen product can be bought on the web (Stripe). */
    val hasStripeUrl: Boolean get() = selectedProduct?.storeInfos?.firstOrNull()?.stripePurchaseURL != null
}
