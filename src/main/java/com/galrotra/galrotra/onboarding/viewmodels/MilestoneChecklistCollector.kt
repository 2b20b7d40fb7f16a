/*
 * On each true value from a boolean flow, requests that the milestone checklist be shown on
 * launch; false values are ignored.
 */
package com.galrotra.galrotra.onboarding.viewmodels

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class MilestoneChecklistCollector(
    private val viewModel: OnboardingViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // This runs in viewModelScope, so emit returns without waiting for the repository
            // call.
            viewModel.viewModelScope.launch {
                viewModel.milestoneChecklistRepository.showMilestoneChecklistOnLaunch()
            }
        }
    }
}
