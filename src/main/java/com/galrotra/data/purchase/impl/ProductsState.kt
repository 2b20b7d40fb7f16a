/*
 * Holds the purchasable products together with the upgrade, auto-subscribe eligibility and
 * template settings, and fills the products with Play Billing pricing. withGooglePlayInfo looks up
 * each store info's SKU in the given details map and writes the price, intro price and free-trial
 * period into that store info through the ProductDetails extension helpers below. Products with no
 * SKU in the map are dropped. Store infos are changed in place, while each with-method returns a
 * new state through copy.
 */
package com.galrotra.data.purchase.impl

import com.android.billingclient.api.ProductDetails
import com.galrotra.core.log.Log
import com.galrotra.data.purchase.domain.model.Product
import com.galrotra.data.purchase.domain.model.PurchaseTemplate
import com.galrotra.data.purchase.impl.util.getNonFreePricingPhaseList

data class ProductsState(
    val upgradeMode: Boolean,
    val productList: List<Product>,
    val isAutosubEligible: Boolean,
    val purchaseTemplate: PurchaseTemplate,
) {
    /**
     * Returns the free billing period of the first offer that carries the given tag
     */
    fun ProductDetails.getBillingPeriodFromTag(
        offerTag: String,
    ): String? {
        // Returns from the whole function with the first offer, in list order, that yields a
        // period. Null offer details gives null.
        subscriptionOfferDetails?.forEach { offerDetails ->
            offerDetails.getBillingPeriodForOffer(offerTag)?.let { return it }
        }
        return null
    }

    fun ProductDetails.SubscriptionOfferDetails.getBillingPeriodForOffer(
        offerTag: String,
    ): String? {
        // Only offers tagged with offerTag are scanned, and in them the first phase whose
        // formatted price equals "Free" wins. For example, tags ["trial"] with phases [Free P1W,
        // paid P1M] return "P1W" for tag "trial".
        if (offerTags.contains(offerTag)) {
            Log.d("Offer Token: " + offerTags)
            pricingPhases.pricingPhaseList.forEach { phase ->
                if (phase.formattedPrice == "Free") {
                    return phase.billingPeriod
                }
            }
        } else {
            Log.d("Offer Token not found")
        }
        return null
    }

    fun ProductDetails.getBillingPeriod(): String? {
        // Unlike getBillingPeriodFromTag, this ignores tags and takes the first "Free" phase
        // across all offers.
        subscriptionOfferDetails?.forEach { offerDetails ->
            offerDetails.pricingPhases.pricingPhaseList.forEach { phase ->
                if (phase.formattedPrice == "Free") {
                    return phase.billingPeriod
                }
            }
        }
        return null
    }

    fun ProductDetails.getFreeTrialPeriod(
        offerTag: String?,
    ): String? {
        // The tagged lookup only gates the result. The returned period comes from
        // getBillingPeriod, so it is the first free phase of any offer, not necessarily the tagged
        // one.
        return if (offerTag != null && getBillingPeriodFromTag(offerTag) != null) {
            getBillingPeriod()
        } else {
            null
        }
    }

    /**
     * Return introPrice for subscriptions
     */
    fun ProductDetails.getIntroPrice(
        selectedOfferTag: String?,
    ): String? {
        selectedOfferTag ?: return null

        // The first offer whose tags include the selected tag supplies the phases. If no offer
        // matches, the list is null.
        val pricingPhaseList =
            this
                .subscriptionOfferDetails
                ?.find { offerDetails ->
                    offerDetails.offerTags.contains(selectedOfferTag)
                }
                ?.pricingPhases
                ?.pricingPhaseList

        /**
         * Filter those prices that are not free. This approach will consider only paid introPrice
         * phase
         */
        return getNonFreePricingPhaseList(pricingPhaseList)?.firstOrNull()?.formattedPrice
    }

    fun ProductDetails.getPrice(): String? {
        // The base price comes from the last offer's phases, taking the last entry that
        // getNonFreePricingPhaseList returns.
        val pricingPhaseList =
            this
                .subscriptionOfferDetails
                ?.last()
                ?.pricingPhases
                ?.pricingPhaseList

        return getNonFreePricingPhaseList(pricingPhaseList)?.last()?.formattedPrice
    }

    /**
     * Only the part after the last underscore is compared, so "gold_monthly_autosubscribe" is true
     * and "autosubscribe_monthly" is false. A SKU with no underscore is compared whole.
     */
    fun isAutoSubSku(sku: String): Boolean = sku.split("_").last() == "autosubscribe"

    /**
     * Sets all the values for the products that have a PlayStore SKU
     */
    fun withGooglePlayInfo(pricesMap: Map<String, ProductDetails?>): ProductsState {
        val updatedProductList =
            productList.mapNotNull { product ->
                var hasFoundSKU = false
                var googleSku = ""
                with(product) {
                    storeInfos.forEach { storeInfo ->
                        storeInfo.apply {
                            // googleSku is overwritten for every store info, so the check below
                            // uses the last store info's SKU even if that SKU had no details.
                            googleSku = sku

                            // A SKU that is absent from the map, or mapped to null, leaves its
                            // store info untouched.
                            pricesMap[sku]?.let { productDetails ->
                                price = productDetails.getPrice().toString()
                                introPrice = productDetails.getIntroPrice(selectedOfferTag)
                                freeTrialPeriod = productDetails.getFreeTrialPeriod(selectedOfferTag)

                                hasFoundSKU = true
                            }
                        }
                    }
                    // A product is kept only if at least one of its SKUs had details. Otherwise
                    // mapNotNull drops it.
                    if (hasFoundSKU) {
                        // Inside with(product) this copy is the product's own, not the state's.
                        copy(isAutosubscribe = isAutoSubSku(googleSku))
                    } else {
                        null
                    }
                }
            }

        return copy(productList = updatedProductList)
    }

    fun withAutosubEligibility(isEligible: Boolean): ProductsState {
        return copy(isAutosubEligible = isEligible)
    }

    companion object
}
