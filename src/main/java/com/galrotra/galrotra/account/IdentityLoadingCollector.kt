package com.galrotra.galrotra.account

import kotlinx.coroutines.flow.FlowCollector

/**
 * Sets identity loading and finishes the activity once a true value is emitted.
 */
class IdentityLoadingCollector(
    private val activity: AccountActivity,
) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        // False and null are ignored, so the activity stays open until a true arrives.
        if (value == true) {
            activity.accountViewModel.setIsIdentityLoading(true)
            activity.finish()
        }
    }
}
