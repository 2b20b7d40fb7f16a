package com.galrotra.data.purchase.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The outcome of the purchase screen, returned to its caller: what was bought (or selected), for
 * which vertical, and for Hunt the chosen state(s).
 */
@Parcelize
data class PurchaseResult(
    val isSuccess: Boolean,
    val level: Subscription.Level,
    val isTrial: Boolean,
    val vertical: Subscription.Vertical,
    val term: ProductTerm,
    val state: String = "",
    val secondState: String = "",
) : Parcelable
