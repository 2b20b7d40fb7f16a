package com.galrotra.data.purchase.domain.model

/**
 * The state of a purchase-related operation (loading products, purchasing, restoring, syncing).
 */
sealed class PurchaseState<out T> {
    data object Loading : PurchaseState<Nothing>()

    data class Success<out T>(val data: T) : PurchaseState<T>()

    data object NetworkConnectionFailure : PurchaseState<Nothing>()

    /** The store can't do what was asked (unknown product, no offer, no valid user). */
    data object UnsupportedActionFailure : PurchaseState<Nothing>()

    data class UnexpectedFailure(val exception: Throwable? = null) : PurchaseState<Nothing>()
}
