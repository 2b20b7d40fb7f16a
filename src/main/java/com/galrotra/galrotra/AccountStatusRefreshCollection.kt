/*
 * Feeds every Boolean from the flow into a new AccountStatusRefreshCollector, which refreshes
 * account status on true.
 */
package com.galrotra.galrotra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Collection for refreshing account status.
class AccountStatusRefreshCollection(
    private val flow: Flow<Boolean>,
    private val activity: MainActivity,
) {
    suspend fun collectIn(scope: CoroutineScope) {
        // Suspends until the flow completes or the scope is cancelled.
        flow.collect(AccountStatusRefreshCollector(scope, activity))
    }
}
