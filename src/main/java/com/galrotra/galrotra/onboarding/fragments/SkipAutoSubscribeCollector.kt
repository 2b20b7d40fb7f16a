package com.galrotra.galrotra.onboarding.fragments

import com.galrotra.galrotra.onboarding.OnboardingSkipAutoSubscribeBottomSheet
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for the skipAutoSubscribe flow. Shows the skip auto-subscribe bottom sheet
 * when the flow emits true and the fragment is attached to an activity.
 */
internal class SkipAutoSubscribeCollector(
    private val fragment: OnboardingParentFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // When the fragment is detached, the true emission is dropped rather than queued, so
            // that sheet is never shown.
            fragment.activity?.let { activity ->
                OnboardingSkipAutoSubscribeBottomSheet().show(activity.supportFragmentManager, null)
            }
        }
    }
}
