package com.galrotra.galrotra.onboarding.viewmodels

/** The onboarding view model's feature flags, one per view model (OnboardingModule provides it). */
interface OnboardingViewModelFeatureFlagDelegate
