/*
 * Decides whether onboarding shows the Stripe purchase. All four conditions must hold: a Stripe
 * URL exists, the user is at unlock premium, the page is AUTO_SUBSCRIBE, and the template is
 * Legacy or Unknown.
 */
package com.galrotra.galrotra.onboarding.usecase

import com.galrotra.data.purchase.domain.model.PurchaseTemplate
import com.galrotra.galrotra.onboarding.data.OnboardingPageTypes
import com.galrotra.galrotra.purchase.ui.viewmodel.AutoSubscribeState

fun AutoSubscribeState.shouldShowStripePurchase(
    atUnlockPremium: Boolean,
    pageType: OnboardingPageTypes,
    template: PurchaseTemplate,
) = with(this) {
    hasStripeUrl &&
        atUnlockPremium &&
        pageType == OnboardingPageTypes.AUTO_SUBSCRIBE &&
        (template is PurchaseTemplate.Legacy || template is PurchaseTemplate.Unknown)
}
