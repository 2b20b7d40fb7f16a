/*
 * Reacts to each emitted Boolean by asking the activity's accountStatusRefresh to maybe refresh
 * MainActivity.
 */
package com.galrotra.galrotra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Collector for handling refresh of account status.
class AccountStatusRefreshCollector(
    private val scope: CoroutineScope,
    private val activity: MainActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A false emission does nothing, so only true values reach the refresh.
        if (value) {
            activity.accountStatusRefresh.maybeRefreshMainActivity()
        }
    }
}
