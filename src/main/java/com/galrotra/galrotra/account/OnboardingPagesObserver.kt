/*
 * Watches the onboarding view model's pages result and, for each non-null emission, clears
 * identity loading, then shows onboarding if pages exist or finishes the activity.
 */
package com.galrotra.galrotra.account

/**
 * Observes [OnboardingViewModel.hasOnboardingPages] and triggers onboarding or finishes
 * the activity.
 */
class OnboardingPagesObserver(
    private val activity: AccountActivity,
) {
    suspend fun observe() {
        activity.onboardingViewModel.hasOnboardingPages.collect {
            val pages = it?.pages
            // Null pages count as empty, so they lead to finish rather than onboarding.
            if (it != null && pages != null && pages.isNotEmpty()) {
                activity.accountViewModel.setIsIdentityLoading(false)
                activity.showOnboarding()
            } else if (it != null) {
                activity.accountViewModel.setIsIdentityLoading(false)
                activity.finish()
            }
        }
    }
}
