package com.galrotra.data.purchase.impl.util

import com.android.billingclient.api.ProductDetails

/**
 * Filters out the pricing phases with `priceAmountMicros == 0` (free trials), so that the first
 * remaining phase is the first paying one.
 *
 * @param pricingPhasesList The list of pricing phases from `ProductDetails.SubscriptionOfferDetails.pricingPhases.pricingPhaseList`
 * @return List of `PricingPhase` where phases with `priceAmountMicros == 0` (free trials) are excluded
 * @see ProductDetails.PricingPhase
 */
internal fun getNonFreePricingPhaseList(pricingPhasesList: List<ProductDetails.PricingPhase>?): List<ProductDetails.PricingPhase>? = pricingPhasesList?.filter {
    // Only an exact zero is dropped, so a discounted but non-zero intro phase counts as paying.
    it.priceAmountMicros != 0L
}

/**
 * Turns micros into units, for example 4_990_000 becomes 4.99, and returns 0.0 for a null offer,
 * no phases or only free phases.
 */
fun ProductDetails.SubscriptionOfferDetails?.getBasePlanSubscriptionOfferPrice(): Double {
    return getNonFreePricingPhaseList(this?.pricingPhases?.pricingPhaseList)
        ?.firstOrNull()
        ?.priceAmountMicros?.div(1_000_000.0) ?: 0.0
}
