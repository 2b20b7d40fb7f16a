/*
 * Delegates Stripe purchase success to the activity's post-purchase state selection display.
 */
package com.galrotra.galrotra.purchase.ui

internal fun PurchaseActivity.showStripePurchaseSuccess() {
    showPostPurchaseStateSelection()
}
