package com.galrotra.galrotra

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Collector for logging out a user on flow emission.
class LogoutUserCollector(
    private val scope: CoroutineScope,
    private val activity: MainActivity,
) : FlowCollector<Boolean> {
    /**
     * Only true triggers logoutUser(true); false is ignored, and each repeated true calls it
     * again.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.accountViewModel.logoutUser(true)
        }
    }
}
