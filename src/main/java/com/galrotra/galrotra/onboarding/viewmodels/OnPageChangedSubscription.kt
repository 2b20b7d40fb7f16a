/*
 * Refetches collections on every subscription update; the subscription value itself is not read.
 */
package com.galrotra.galrotra.onboarding.viewmodels

import com.galrotra.data.purchase.domain.model.Subscription

internal fun onPageChangedSubscription(viewModel: OnboardingViewModel, subscription: Subscription) {
    viewModel.fetchCollections()
}
