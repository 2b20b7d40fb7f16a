/*
 * Shows or hides the purchase wait screen according to the flag.
 */
package com.galrotra.galrotra.purchase.ui

import android.view.View

internal fun PurchaseActivity.applyWaitScreenVisibility(
    waitVisible: Boolean,
) {
    if (waitVisible) {
        this.binding?.purchaseWaitScreen?.root?.visibility = View.VISIBLE
    } else {
        // GONE frees the screen's layout space; with no binding, neither branch changes anything.
        this.binding?.purchaseWaitScreen?.root?.visibility = View.GONE
    }
}
