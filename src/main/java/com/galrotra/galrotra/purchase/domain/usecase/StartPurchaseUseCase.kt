/*
 * Builds Google Play billing flow parameters for one purchase as a cold Flow that emits Loading
 * and then a single final state. invoke rejects employee subscriptions, then getBillingParams
 * looks up the product by sku, resolves an offer token, waits for the current user's id, and hands
 * these to the params builder. When the viewer already has a subscription, the purchase it
 * replaces is passed along too. That purchase is found by matching the subscription's original or
 * current product code against each purchase's first product. IllegalStateExceptions raised along
 * this path are logged and reported as UnsupportedActionFailure instead of escaping the flow.
 */
package com.galrotra.galrotra.purchase.domain.usecase

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.galrotra.data.purchase.domain.model.BasePurchaseData
import com.galrotra.data.purchase.domain.model.PurchaseState
import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.usecase.BackwardsCompatibleOfferTokenBuilder
import com.galrotra.data.purchase.impl.usecase.BillingParamsBuilder
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.account.domain.UserRepository
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import kotlin.time.Duration.Companion.seconds

class StartPurchaseUseCase(
    private val viewerRepository: ViewerRepository,
    private val userRepository: UserRepository,
    private val backwardsCompatibleOfferTokenBuilder: BackwardsCompatibleOfferTokenBuilder,
    private val billingParamsBuilder: BillingParamsBuilder
) {

    companion object {
        /**
         * Upper bound on waiting for a non-null current user; if none arrives in time the user id
         * is null and the purchase fails.
         */
        private val TIMEOUT = 5.seconds
    }

    fun invoke(
        purchaseData: BasePurchaseData,
        productMap: Map<String, ProductDetails>,
        purchases: List<Purchase>
    ): Flow<PurchaseState<BillingFlowParams>> = flow {
        // Emitted before any checks, so collectors see Loading even when the result is decided at
        // once.
        emit(PurchaseState.Loading)

        val userSubscription = viewerRepository.subscription

        val state = try {
            // The thrown exception is caught just below, so an employee subscription yields the
            // same failure state as any other error here.
            if (isUnsupportedPurchaseType(userSubscription)) {
                throw IllegalStateException("Unsupported purchase type")
            }

            getBillingParams(
                sku = purchaseData.sku,
                userSubscription = userSubscription,
                productMap = productMap,
                purchases = purchases,
                offerTag = purchaseData.selectedOfferTag
            )
        } catch (e: IllegalStateException) {
            Timber.e(e)
            PurchaseState.UnsupportedActionFailure
        }

        emit(state)
    }

    private suspend fun getBillingParams(
        sku: String,
        userSubscription: Subscription?,
        productMap: Map<String, ProductDetails>,
        purchases: List<Purchase>?,
        offerTag: String?
    ): PurchaseState<BillingFlowParams> {
        // An sku missing from productMap fails straight away, with nothing logged.
        val productDetails = productMap[sku] ?: return PurchaseState.UnsupportedActionFailure

        // This is activePurchase for upgrade/downgrade path only
        val activePurchase = getActivePurchases(userSubscription, purchases)

        val offerToken = backwardsCompatibleOfferTokenBuilder.build(
            productDetails,
            offerTag
        )

        // The empty-token check sits inside the try so it maps to failure. withTimeoutOrNull
        // returns null on timeout rather than throwing, so a timeout reaches the next check as a
        // null id.
        val claimsUserId = try {
            if (offerToken == null || offerToken.isEmpty()) {
                throw IllegalStateException("startPurchase: User attempted to make a purchase for $sku but we are unable to retrieve the subscription offer details.")
            }

            withTimeoutOrNull(TIMEOUT) {
                // Does the viewer have a userId? If a user does not have a userId they cant initiate a purchase
                userRepository.currentUserFlow.filterNotNull().first().userId
            }
        } catch (e: IllegalStateException) {
            Timber.e(e)
            return PurchaseState.UnsupportedActionFailure
        }

        try {
            // Covers both a timed-out wait (null) and a user whose id is an empty string.
            if (claimsUserId.isNullOrEmpty()) {
                throw IllegalStateException("user not valid to purchase product: $claimsUserId")
            }

            return PurchaseState.Success(
                billingParamsBuilder.build(
                    claimsUserId,
                    productDetails,
                    offerToken,
                    activePurchase
                )
            )
        } catch (e: IllegalStateException) {
            Timber.e(e)
            return PurchaseState.UnsupportedActionFailure
        }
    }

    /**
     * Used to determine if we are upgrading/ downgrading
     *
     * If we are upgrading or downgrading; return the active purchase, i.e. the previous purchase.
     */
    private fun getActivePurchases(
        userSubscription: Subscription?,
        purchases: List<Purchase>?
    ): Purchase? = getOldProductCodeToReplace(userSubscription)?.let { productToReplace ->
        purchaseForProduct(purchases, productToReplace)
    }

    /**
     * Used to check the update path
     *
     * Given the User's subscription, check for an originalProductCode and fall back to the productCode.
     */
    private fun getOldProductCodeToReplace(
        userSubscription: Subscription?
    ): String? {
        // A null or blank originalProductCode falls back to productCode. A null subscription gives
        // null, so no active purchase is looked up.
        return if (userSubscription?.originalProductCode.isNullOrBlank()) {
            userSubscription?.productCode
        } else {
            userSubscription?.originalProductCode
        }
    }

    /**
     * Find the purchase belonging to a given product code
     */
    private fun purchaseForProduct(purchases: List<Purchase>?, product: String?): Purchase? {
        purchases?.forEach {
            // Only the first product of each purchase is compared, and the first matching purchase
            // in list order wins.
            if (it.products[0] == product) {
                return it
            }
        }
        return null
    }

    /**
     * A null subscription is not unsupported; only the EMPLOYEE type is.
     */
    private fun isUnsupportedPurchaseType(userSubscription: Subscription?) =
        userSubscription?.type == Subscription.Type.EMPLOYEE
}
