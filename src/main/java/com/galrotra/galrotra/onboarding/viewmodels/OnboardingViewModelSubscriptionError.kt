/*
 * Sends a subscription error to the view model's error stream.
 */
package com.galrotra.galrotra.onboarding.viewmodels

internal suspend fun OnboardingViewModel.handleSubscriptionError(error: Throwable) {
    _userSubscriptionAndLayersError.emit(error)
}
