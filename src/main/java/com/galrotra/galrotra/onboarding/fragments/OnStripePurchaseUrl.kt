/*
 * Skips null; otherwise marks the Stripe request handled, then shows a bottom sheet for the URL
 * through the parent fragment manager.
 */
package com.galrotra.galrotra.onboarding.fragments

import com.galrotra.galrotra.purchase.ui.StripePurchaseBottomSheetFragment

suspend fun OnboardingParentFragment.onStripePurchaseUrl(purchaseUrl: String?) {
    if (purchaseUrl != null) {
        autoSubscribeViewModel.onStripePurchaseComplete()
        StripePurchaseBottomSheetFragment.newInstance(purchaseUrl)
            .show(parentFragmentManager, "StripePurchaseBottomSheetFragment")
    }
}
