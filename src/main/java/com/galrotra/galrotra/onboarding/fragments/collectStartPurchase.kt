/*
 * Opens PurchaseActivity for a result whenever startPurchaseFromLandingScreen emits true.
 */
package com.galrotra.galrotra.onboarding.fragments

internal suspend fun OnboardingParentFragment.collectStartPurchase() {
    onboardingViewModel.startPurchaseFromLandingScreen.collect(StartPurchaseCollector(this))
}
