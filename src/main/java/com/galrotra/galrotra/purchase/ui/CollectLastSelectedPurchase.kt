/*
 * For each non-null selected purchase, returns a successful purchase result with result code 4 to
 * the caller and closes the activity.
 */
package com.galrotra.galrotra.purchase.ui

import android.content.Intent
import com.galrotra.data.purchase.domain.model.PurchaseResult

internal suspend fun PurchaseActivity.collectLastSelectedPurchase(returnIntent: Intent) {
    billingViewModel.lastSelectedPurchaseData.collect {
        it?.let {
            // Turns off the wait screen before the activity finishes.
            waitScreen = false
            returnIntent.putExtra(
                "PurchaseResult",
                PurchaseResult(
                    true,
                    level = it.level,
                    isTrial = billingViewModel.isTrial,
                    vertical = it.vertical,
                    term = it.term,
                ),
            )
            setResult(4, returnIntent)
            finish()
        }
    }
}
