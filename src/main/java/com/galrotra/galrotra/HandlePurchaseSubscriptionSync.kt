/*
 * Syncs the subscription through the activity's viewer repository and suspends until that call
 * returns.
 */
package com.galrotra.galrotra

import kotlinx.coroutines.CoroutineScope

class HandlePurchaseSubscriptionSync(
    private val activity: MainActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.viewerRepository.syncSubscription()
    }
}
