package com.galrotra.galrotra.account

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Collects billing events while the lifecycle is at least [targetState] and forwards purchases to
 * [AccountViewModel.completePurchase], which reports back to [finishedReceiptSend].
 */
class BillingEventsLifecycleCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val targetState: Lifecycle.State,
    private val flow: Flow<Purchase>,
    private val activity: AccountActivity,
) {
    suspend fun collect() {
        // Suspends until the owner is destroyed. Collection is cancelled below targetState and
        // restarted on return, so purchases arriving meanwhile wait for the restart.
        lifecycleOwner.repeatOnLifecycle(targetState) {
            flow.collect { purchase ->
                activity.accountViewModel.completePurchase(purchase) { receipt ->
                    finishedReceiptSend(receipt)
                }
            }
        }
    }

    // Rechecks the subscription and observes the synchronized subscriptions
    private fun finishedReceiptSend(receipt: String) {
        // Each completed receipt launches a fresh check and a fresh observer in the activity
        // scope.
        activity.lifecycleScope.launch { BillingSubscriptionChecker(activity).check() }
        activity.lifecycleScope.launch { SynchronizedSubscriptionsObserver(activity).observe() }
    }
}
