/*
 * Each time any of the combined flows emits, builds an education screen config from the view
 * model's current page state, ignoring the emitted values. The mapper gets the page body only
 * while the displayed page type is education, and null otherwise.
 */
package com.galrotra.galrotra.onboarding.viewmodels

import com.galrotra.galrotra.onboarding.compose.OnboardingEducationScreenConfig
import com.galrotra.galrotra.onboarding.data.OnboardingPageTypes
import com.galrotra.supergraph.OnboardingResponseQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Emits the education screen config for the current page each time any of [flows] emits.
 */
class OnboardingEducationScreenConfigFlow(
    private val flows: Array<Flow<Any?>>,
    private val viewModel: OnboardingViewModel
) : Flow<OnboardingEducationScreenConfig> {
    override suspend fun collect(collector: FlowCollector<OnboardingEducationScreenConfig>) {
        // combine runs this block only after every flow in flows has emitted at least once.
        combine(*flows) {
            val page: OnboardingResponseQuery.OnOnboardingEducation? =
                if (viewModel.currentlyDisplayedPageType == OnboardingPageTypes.EDUCATION) {
                    viewModel.onboardingResponseBodyForCurrentPage?.onOnboardingEducation
                } else {
                    null
                }
            viewModel.screenMapper.mapToConfig(page)
        }.collect(collector)
    }
}
