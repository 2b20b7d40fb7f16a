/*
 * Groups a completed purchase's price, product, Google Play receipt, buyer identity, payment kind,
 * level and term.
 */
package com.galrotra.data.purchase.domain.model

data class PurchaseDetails(
    val price: Double,
    val productId: String,
    val googlePlayReceipt: GooglePlayReceipt,
    val userUUID: String,
    val userEmail: String,
    val isDeferredPaymentMethod: Boolean,
    val level: Subscription.Level,
    val term: ProductTerm
)
