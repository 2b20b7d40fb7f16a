package com.galrotra.galrotra.onboarding.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.galrotra.galrotra.purchase.ui.PurchaseSelectionListener

/**
 * Passes its page data and purchase listener to the screen unchanged. The composer and int
 * arguments go unused.
 */
class AutoSubscribePage(
    private val onboardingAutoSubPageData: OnboardingAutoSubPageData,
    private val purchaseListener: PurchaseSelectionListener
) :
    @Composable
    Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, i: Int) {
        OnboardingAutoSubscribeScreen(
            data = onboardingAutoSubPageData,
            purchaseListener = purchaseListener
        )
    }
}
