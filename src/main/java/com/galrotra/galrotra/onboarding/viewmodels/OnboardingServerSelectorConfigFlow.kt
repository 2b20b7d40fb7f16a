package com.galrotra.galrotra.onboarding.viewmodels

import com.galrotra.supergraph.OnboardingResponseQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Emits the server selector config of the current page each time any of [flows] emits.
 */
class OnboardingServerSelectorConfigFlow(
    private val flows: Array<Flow<Any?>>,
    private val viewModel: OnboardingViewModel
) : Flow<OnboardingResponseQuery.Body?> {
    override suspend fun collect(collector: FlowCollector<OnboardingResponseQuery.Body?>) {
        combine(*flows) {
            viewModel.getOnboardingServerSelectorConfigForPage()
        }.collect(collector)
    }
}
