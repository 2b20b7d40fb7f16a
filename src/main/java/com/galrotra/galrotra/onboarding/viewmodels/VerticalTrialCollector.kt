/*
 * Passes each boolean from the collected flow to the auto-subscribe use case as the
 * vertical-trial-enabled setting.
 */
package com.galrotra.galrotra.onboarding.viewmodels

import kotlinx.coroutines.flow.FlowCollector

internal class VerticalTrialCollector(
    private val viewModel: OnboardingViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.autoSubscribeStateUseCase.updateVerticalTrialEnabled(value)
    }
}
