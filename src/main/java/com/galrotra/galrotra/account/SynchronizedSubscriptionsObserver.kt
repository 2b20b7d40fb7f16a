/*
 * Marks account processing as succeeded whenever the billing view model's synchronized
 * subscriptions deliver a success or failure, collecting only while the activity is started.
 */
package com.galrotra.galrotra.account

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.Success
import com.galrotra.galrotra.sync.AccountProcessingState

/**
 * Observes [BillingViewModel.synchronizedSubscriptions] when the lifecycle is STARTED.
 * Sets [AccountProcessingState.SUCCESS] on [Success] or [Failure].
 */
class SynchronizedSubscriptionsObserver(private val activity: AccountActivity) {
    suspend fun observe() {
        // Collection is cancelled when the activity drops below STARTED and restarted when it
        // returns.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.billingViewModel.synchronizedSubscriptions.collect {
                // Failure also maps to SUCCESS, so processing ends either way; Loading leaves the
                // state as it is.
                when (it) {
                    is Failure, is Success -> activity.accountViewModel.setAccountProcessingState(AccountProcessingState.SUCCESS)
                    is Loading -> Unit
                }
            }
        }
    }
}
