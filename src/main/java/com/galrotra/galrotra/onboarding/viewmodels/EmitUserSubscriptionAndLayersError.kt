/*
 * Forwards a subscription-and-layers failure into the view model's error flow.
 */
package com.galrotra.galrotra.onboarding.viewmodels

internal suspend fun emitUserSubscriptionAndLayersError(viewModel: OnboardingViewModel, error: Throwable) {
    viewModel._userSubscriptionAndLayersError.emit(error)
}
