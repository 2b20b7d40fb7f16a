package com.galrotra.galrotra.account

import kotlinx.coroutines.flow.FlowCollector

/** Onboarding after sign-in has ended: the landing screen closes, and the launcher goes on to the map. */
class DismissOnboardingCollector(private val activity: AccountActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.finish()
    }
}
