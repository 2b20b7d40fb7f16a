/*
 * Lists the outcomes of a Stripe purchase: cancelled, failed with a message, or succeeded.
 */
package com.galrotra.galrotra.purchase.ui.viewmodel

sealed class StripePurchaseEvent {
    object Cancelled : StripePurchaseEvent()
    data class Error(val message: String) : StripePurchaseEvent()
    object Success : StripePurchaseEvent()
}
