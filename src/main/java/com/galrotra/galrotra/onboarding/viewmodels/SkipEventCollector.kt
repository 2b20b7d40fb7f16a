/*
 * Handles each skip event by sending a step-completed event with action "skip" and the event's
 * metadata, then emitting the event's skip flag and the resolved page index.
 */
package com.galrotra.galrotra.onboarding.viewmodels

import kotlinx.coroutines.flow.FlowCollector

internal class SkipEventCollector(
    private val viewModel: OnboardingViewModel
) : FlowCollector<OnboardingViewModel.SkipEvent> {
    override suspend fun emit(value: OnboardingViewModel.SkipEvent) {
        viewModel.sendStepCompletedEvent(
            OnboardingViewModel.OnboardingStepAction(
                "skip",
                value.stepActionMetadata,
            )
        )
        viewModel._skipSoftlanding.emit(value.skipSoftlanding)
        // The target index is resolved only after the flag emit has returned.
        viewModel._advancePage.emit(viewModel.resolveTargetPageIndex())
    }
}
