/*
 * Each time any of the combined flows emits, looks up the preferred state section of the current
 * page body from the view model's current state, ignoring the emitted values. The result is null
 * when the displayed page is not the preferred state page or the body is missing, and both inputs
 * are logged first.
 */
package com.galrotra.galrotra.onboarding.viewmodels

import com.galrotra.core.log.Log
import com.galrotra.galrotra.onboarding.data.OnboardingPageTypes
import com.galrotra.supergraph.OnboardingResponseQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Emits the preferred state data of the current page, or null when the preferred state page
 * is not displayed, each time any of [flows] emits.
 */
class OnboardingFishPreferredStateFlow(
    private val flows: Array<Flow<Any?>>,
    private val viewModel: OnboardingViewModel
) : Flow<OnboardingResponseQuery.OnFishPreferredState?> {
    override suspend fun collect(collector: FlowCollector<OnboardingResponseQuery.OnFishPreferredState?>) {
        combine(*flows) {
            Log.d("onboardingPreferredState: type=${viewModel.currentlyDisplayedPageType}")
            Log.d("onboardingPreferredState: getOnboardingResponseBodyForCurrentPage=${viewModel.onboardingResponseBodyForCurrentPage.toString()}")
            val data: OnboardingResponseQuery.OnFishPreferredState? =
                if (viewModel.currentlyDisplayedPageType == OnboardingPageTypes.PREFERRED_STATE) {
                    viewModel.onboardingResponseBodyForCurrentPage?.onFishPreferredState
                } else {
                    // combine does not drop repeated values, so collectors may get the same null
                    // on several emissions in a row.
                    null
                }
            data
        }.collect(collector)
    }
}
