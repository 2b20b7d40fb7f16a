/*
 * Asks the activity's billing view model to check for a subscription change.
 */
package com.galrotra.galrotra.account

/**
 * Triggers [BillingViewModel.checkUserSubscriptionChange].
 */
class BillingSubscriptionChecker(private val activity: AccountActivity) {
    fun check() {
        activity.billingViewModel.checkUserSubscriptionChange()
    }
}
