/*
 * Holds one subscription record and turns it into the app's Subscription terms. level chooses
 * which level field to trust, subscriptionType maps that level to a Type, and fromApiResponse
 * builds a record from a server item, with fallbacks for missing values. Fields that the server
 * item does not supply keep their defaults.
 */
package com.galrotra.galrotra.account.subscription

import com.galrotra.data.purchase.domain.model.Subscription
import java.util.Date

/**
 * One of the user's subscriptions as the account server reports it (v2/subscriptions, keyed by
 * product code) and as the user_subscription tables keep it.
 */
data class UserSubscriptionDto(
    val userUUID: String,
    val productCode: String,
    val type: String,
    val startedAt: Date,
    val expiresAt: Date,
    val isReferred: Boolean,
    val canceledAt: Date? = null,
    val membershipLevel: String? = null,
    val nextSubscriptionAction: String? = null,
    val nextMembershipLevel: String? = null,
    val renewalProduct: String? = null,
    val state: String? = null,
    val originalProductCode: String? = null,
    val verticalName: String? = null,
    val subscriptionLevel: String? = null,
    val subscriptionTerm: Term? = null,
    val trialLevel: String? = null,
    val trialTerm: Term? = null,
    val isInIntroOfferPeriod: Boolean = false,
) {
    /** The membership level this subscription gives. */
    val level: Subscription.Level
        get() = Subscription.Level.fromResponse(subscriptionLevel ?: membershipLevel)

    /**
     * Computed on every read from level, which is itself parsed on every read, so nothing is
     * cached.
     */
    val subscriptionType: Subscription.Type
        get() = when (level) {
            // An UNKNOWN level maps to BASIC rather than to a membership.
            Subscription.Level.UNKNOWN -> Subscription.Type.BASIC
            // For a trial, the level it grants is parsed from trialLevel by fromTrialResponse, not
            // taken from level.
            Subscription.Level.TRIAL -> Subscription.Type.TRIAL(Subscription.Level.fromTrialResponse(trialLevel))
            else -> Subscription.Type.MEMBERSHIP(level)
        }

    /**
     * In fromApiResponse, the response's own product code wins over the reply key. Missing start
     * or expiry dates become Date(0), the epoch, and a missing type becomes an empty string.
     * isReferred is always false, and the next-action, renewal, state and intro-offer fields stay
     * at their defaults.
     */
    companion object {
        /** The server's [response] for [productCode] (its key in the reply), kept for [userUUID]. */
        fun fromApiResponse(userUUID: String, response: SubscriptionItemApiResponseModel, productCode: String): UserSubscriptionDto =
            UserSubscriptionDto(
                userUUID = userUUID,
                productCode = response.getProductCode() ?: productCode,
                type = response.getType().orEmpty(),
                startedAt = response.getStartedAt() ?: Date(0),
                expiresAt = response.getExpiresAt() ?: Date(0),
                isReferred = false,
                canceledAt = response.getCanceledAt(),
                membershipLevel = response.getMembershipLevel(),
                originalProductCode = response.getOriginalProductCode(),
                verticalName = response.getVerticalName(),
                subscriptionLevel = response.getSubscriptionLevel(),
                subscriptionTerm = response.getSubscriptionTerm(),
                trialLevel = response.getTrialLevel(),
                trialTerm = response.getTrialTerm(),
            )
    }
}
