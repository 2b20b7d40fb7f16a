/*
 * Builds Play Billing flow parameters for buying one subscription offer, with the user id set as
 * both profile and account identifier. When an active purchase is passed, the flow becomes a
 * prorated replacement of that purchase, and the account identifier may be switched to the user
 * id's SHA-1 form.
 */
package com.galrotra.data.purchase.impl.usecase

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.common.utils.toSha1
import com.galrotra.core.log.Log

class BillingParamsBuilder {

    fun build(
        userId: String,
        selectedProductDetails: ProductDetails,
        selectedSubscriptionOfferToken: String,
        activePurchase: Purchase?,
    ): BillingFlowParams =
        BillingFlowParams.newBuilder()
            .setObfuscatedProfileId(userId)
            .setObfuscatedAccountId(userId)
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(selectedProductDetails)
                        .setOfferToken(selectedSubscriptionOfferToken)
                        .build(),
                ),
            ).apply {
                if (activePurchase != null) {
                    // The hashed account id is used only when the old purchase's developer payload
                    // exactly equals the raw userId; a null or blank payload keeps the plain
                    // userId.
                    if (activePurchase.developerPayload.isNotNullNorBlank()) {
                        if (activePurchase.developerPayload == userId) {
                            setObfuscatedAccountId(userId.toSha1())
                        } else {
                            // A mismatched payload is only logged, so the flow still goes ahead
                            // with the plain userId and the replacement settings.
                            Log.e(
                                "billingFlowParamsBuilder: developerPayload is not null but doesn't match user UUID",
                                IllegalStateException("developerPayload is not null but doesn't match user UUID"),
                            )
                        }
                    }
                    setSubscriptionUpdateParams(
                        BillingFlowParams.SubscriptionUpdateParams
                            .newBuilder()
                            .setOldPurchaseToken(activePurchase.purchaseToken)
                            .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.WITH_TIME_PRORATION)
                            .build(),
                    )
                }
            }.build()
}
