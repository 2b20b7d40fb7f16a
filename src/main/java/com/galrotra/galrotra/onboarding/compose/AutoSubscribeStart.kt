package com.galrotra.galrotra.onboarding.compose

import com.galrotra.galrotra.purchase.ui.viewmodel.AutoSubscribeViewModel

/**
 * Starts the subscription purchase from onboarding.
 */
internal fun startPurchaseFromOnboarding(autoSubscribeViewModel: AutoSubscribeViewModel) {
    // Delegates to the view model; this function holds no purchase state.
    autoSubscribeViewModel.startPurchase()
}
