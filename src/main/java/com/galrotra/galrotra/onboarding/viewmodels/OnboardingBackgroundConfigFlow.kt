package com.galrotra.galrotra.onboarding.viewmodels

import com.galrotra.galrotra.onboarding.data.OnboardingBackgroundConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Emits the background config of the current page each time any of [flows] emits.
 */
class OnboardingBackgroundConfigFlow(
    private val flows: Array<Flow<Any?>>,
    private val viewModel: OnboardingViewModel
) : Flow<OnboardingBackgroundConfig> {
    override suspend fun collect(collector: FlowCollector<OnboardingBackgroundConfig>) {
        combine(*flows) {
            viewModel.getBackgroundConfigForPage(viewModel.zeroBasedIndexPage.value)
        }.collect(collector)
    }
}
