/*
 * Sends a step-completed event when an action is given, then emits the skip flag and the resolved
 * target page index into the view model's flows.
 */
package com.galrotra.galrotra.onboarding.viewmodels

internal suspend fun advanceToNextOnboardingPageBlock(
    viewModel: OnboardingViewModel,
    onboardingStepAction: OnboardingViewModel.OnboardingStepAction?,
    skipSoftlanding: Boolean,
) {
        onboardingStepAction?.let {
            viewModel.sendStepCompletedEvent(onboardingStepAction)
        }
        // This is emitted ahead of the page index in this coroutine.
        viewModel._skipSoftlanding.emit(skipSoftlanding)
        viewModel._advancePage.emit(viewModel.resolveTargetPageIndex())
}
