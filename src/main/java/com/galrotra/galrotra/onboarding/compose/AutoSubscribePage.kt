/*
 * Wraps the auto-subscribe onboarding screen in an object that is itself a composable lambda, so
 * it can be stored and invoked later.
 */
package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.purchase.ui.PurchaseSelectionListener

/**
 * Passes its page data and purchase listener to the screen unchanged.
 */
class AutoSubscribePage(
    private val onboardingAutoSubPageData: OnboardingAutoSubPageData,
    private val purchaseListener: PurchaseSelectionListener
) :
    @Composable
    () -> Unit {
    /**
     * Keeps no state, so each recomposition rebuilds the screen from the same constructor values.
     */
    @Composable
    override fun invoke() {
        OnboardingAutoSubscribeScreen(
            data = onboardingAutoSubPageData,
            purchaseListener = purchaseListener
        )
    }
}
