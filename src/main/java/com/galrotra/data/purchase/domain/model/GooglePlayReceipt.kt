/*
 * Pairs a Google Play purchase's raw JSON with its signature.
 */
package com.galrotra.data.purchase.domain.model

data class GooglePlayReceipt(
    val originalJson: String,
    val signature: String
)
