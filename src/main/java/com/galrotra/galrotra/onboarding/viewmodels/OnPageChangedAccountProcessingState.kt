/*
 * Advances onboarding with soft-landing skipped, using action type "next", only when account
 * processing reports SUCCESS; every other state is ignored.
 */
package com.galrotra.galrotra.onboarding.viewmodels

import com.galrotra.galrotra.sync.AccountProcessingState

internal fun onPageChangedAccountProcessingState(
    viewModel: OnboardingViewModel,
    state: AccountProcessingState
) {
    if (state == AccountProcessingState.SUCCESS) {
        viewModel.advanceToNextOnboardingPage(skipSoftlanding = true, stepActionType = "next")
    }
}
