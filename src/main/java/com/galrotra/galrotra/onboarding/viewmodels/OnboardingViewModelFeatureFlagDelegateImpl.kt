package com.galrotra.galrotra.onboarding.viewmodels

import kotlinx.coroutines.CoroutineDispatcher

/** The onboarding view model's feature flag delegate, working on the main dispatcher. */
class OnboardingViewModelFeatureFlagDelegateImpl(
    private val mainDispatcher: CoroutineDispatcher,
) : OnboardingViewModelFeatureFlagDelegate
