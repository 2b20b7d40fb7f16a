package com.galrotra.data.purchase.impl.usecase

import com.android.billingclient.api.ProductDetails
import com.galrotra.core.log.Log

/**
 * Chooses the offer token that we send to the billing client, based on soft rules, and not
 * only by using the subscriptionOfferDetails.offerId property.
 */
class BackwardsCompatibleOfferTokenBuilder {

    /**
     * When several offers carry the tag, the last match wins, and a null tag or null offer list
     * skips straight to the default choice.
     */
    fun build(productDetails: ProductDetails, offerTag: String? = null): String? {
        Log.d("Offer Tag specified: $offerTag")

        // Choose the select offer token if one is specified and if the subscription offer details are not null.
        val selectedOfferToken = productDetails.subscriptionOfferDetails?.let { offerDetailsList ->
            offerTag?.let {
                var offerToken: String? = null
                offerDetailsList.forEach { subscriptionOfferDetails ->
                    if (subscriptionOfferDetails.offerTags.contains(it)) {
                        offerToken = subscriptionOfferDetails.offerToken
                        Log.d("Offer Token specifed: $offerToken")
                    } else {
                        // This logs once for every offer without the tag, so it appears even when
                        // another offer does match.
                        Log.d("Offer Token specifed not found")
                    }
                }
                offerToken
            }
        }

        // If we don't have an offer token, select the first one if its offer id contains "free", otherwise the last one if present.
        return selectedOfferToken
            ?: when {
                // This is a case-sensitive substring check on the first offer's id; an empty or
                // null offer list yields a null token.
                productDetails.subscriptionOfferDetails?.firstOrNull()?.offerId?.contains("free") == true ->
                    productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken

                else ->
                    productDetails.subscriptionOfferDetails?.lastOrNull()?.offerToken
            }
    }
}
