/*
 * Hands each Stripe purchase URL to onStripePurchaseUrl; a newer URL cancels unfinished handling.
 */
package com.galrotra.galrotra.onboarding.fragments

import kotlinx.coroutines.flow.collectLatest

suspend fun OnboardingParentFragment.collectStripePurchaseUrls() =
    autoSubscribeViewModel.stripePurchaseUrl.collectLatest {
        onStripePurchaseUrl(it)
    }
