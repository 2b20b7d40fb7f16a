package com.galrotra.galrotra.purchase.ui

import com.galrotra.supergraph.type.SubscriptionOfferingPromptLocation
import dagger.hilt.android.AndroidEntryPoint

/** The promotional (startup) offer: the plans the server offers at startup, bought like the others. */
@AndroidEntryPoint(PickYourPlanFragment::class)
class PromotionalOfferPurchaseBottomSheetFragment : Hilt_PromotionalOfferPurchaseBottomSheetFragment() {
    override val promptLocation = SubscriptionOfferingPromptLocation.STARTUP

    companion object {
        fun newInstance(): PromotionalOfferPurchaseBottomSheetFragment = PromotionalOfferPurchaseBottomSheetFragment()
    }
}
