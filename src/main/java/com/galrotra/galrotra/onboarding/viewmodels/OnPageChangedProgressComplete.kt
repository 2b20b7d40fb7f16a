/*
 * When progress completes, hides the progress indicator and then advances to the next onboarding
 * page.
 */
package com.galrotra.galrotra.onboarding.viewmodels

internal fun onPageChangedProgressComplete(viewModel: OnboardingViewModel, unit: Unit) {
    viewModel.setShowProgressIndicator(false)
    viewModel.advanceToNextOnboardingPage(stepActionType = "next")
}
