/*
 * Shows the skip auto-subscribe bottom sheet whenever skipAutoSubscribe emits true.
 */
package com.galrotra.galrotra.onboarding.fragments

internal suspend fun OnboardingParentFragment.collectSkipAutoSubscribe() {
    onboardingViewModel.skipAutoSubscribe.collect(SkipAutoSubscribeCollector(this))
}
