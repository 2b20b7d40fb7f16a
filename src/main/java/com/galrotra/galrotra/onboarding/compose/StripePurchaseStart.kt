package com.galrotra.galrotra.onboarding.compose

import com.galrotra.galrotra.purchase.ui.viewmodel.AutoSubscribeViewModel

/**
 * Starts the Stripe purchase from onboarding.
 */
internal fun startStripePurchaseFromOnboarding(autoSubscribeViewModel: AutoSubscribeViewModel) {
    // Same entry as startPurchaseFromOnboarding, but through the Stripe purchase flow.
    autoSubscribeViewModel.startStripePurchase()
}
