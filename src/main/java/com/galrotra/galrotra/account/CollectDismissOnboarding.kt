/*
 * Collects dismissOnboarding into a DismissOnboardingCollector, which receives only the activity,
 * not the view model.
 */
package com.galrotra.galrotra.account

import com.galrotra.galrotra.onboarding.viewmodels.OnboardingViewModel

suspend fun collectDismissOnboarding(model: OnboardingViewModel, activity: AccountActivity) {
    model.dismissOnboarding.collect(DismissOnboardingCollector(activity))
}
