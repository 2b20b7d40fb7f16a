/*
 * Holds what a single purchase needs: SKU, term, subscription level, vertical, whether the payment
 * method is deferred, and an optional offer tag.
 */
package com.galrotra.data.purchase.domain.model

data class BasePurchaseData(
    val sku: String,
    val term: ProductTerm,
    val level: Subscription.Level,
    val vertical: Subscription.Vertical,
    val isDeferredPaymentMethod: Boolean,
    val selectedOfferTag: String? = null,
) {
    companion object {
        /**
         * Copies the store entry field for field; the vertical is not in the entry, so the caller
         * supplies it.
         */
        fun fromProductStoreInfo(
            info: ProductStoreInfo,
            vertical: Subscription.Vertical,
        ): BasePurchaseData {
            return BasePurchaseData(
                sku = info.sku,
                term = info.term,
                level = info.level,
                vertical = vertical,
                isDeferredPaymentMethod = info.isDeferredPayment,
                selectedOfferTag = info.selectedOfferTag,
            )
        }
    }
}
