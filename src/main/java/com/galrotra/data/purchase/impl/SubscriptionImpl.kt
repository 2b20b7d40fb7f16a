/*
 * Implements the Subscription queries by testing the type: is-checks match a variant at any level,
 * and equality checks against a newly built Type.TRIAL(level) or Type.MEMBERSHIP(level) match one
 * level. Those equality checks only hold if the variants compare by value. daysLeft derives the
 * remaining days from expiresAt. Builder gathers a subset of the fields and leaves the rest at the
 * constructor defaults.
 */
package com.galrotra.data.purchase.impl

import com.galrotra.common.utils.daysBetween
import com.galrotra.data.purchase.domain.model.ProductTerm
import com.galrotra.data.purchase.domain.model.Subscription
import java.util.Date

class SubscriptionImpl(
    type: Type,
    state: String? = null,
    isReferralReward: Boolean? = false,
    nextMembershipLevel: String? = null,
    expiresAt: Date? = null,
    productCode: String? = null,
    originalProductCode: String? = null,
    verticalName: String? = null,
    issuerType: String? = null,
    subscriptionLevel: Level? = null,
    subscriptionTerm: ProductTerm? = null,
    trialLevel: Level? = null,
    trialTerm: ProductTerm? = null,
    cancelledAt: Date? = null,
    isInIntroOfferPeriod: Boolean = false
) : Subscription(
    type = type,
    state = state,
    isReferralReward = isReferralReward,
    nextMembershipLevel = nextMembershipLevel,
    expiresAt = expiresAt,
    productCode = productCode,
    originalProductCode = originalProductCode,
    verticalName = verticalName,
    issuerType = issuerType,
    subscriptionLevel = subscriptionLevel,
    subscriptionTerm = subscriptionTerm,
    trialLevel = trialLevel,
    trialTerm = trialTerm,
    cancelledAt = cancelledAt,
    isInIntroOfferPeriod = isInIntroOfferPeriod
) {
    override fun isTrial(): Boolean = type is Type.TRIAL
    override fun isPremiumTrial(): Boolean = type == Type.TRIAL(Level.PREMIUM)
    override fun isPremiumMultiStateTrial(): Boolean =
        type == Type.TRIAL(Level.PREMIUM_MULTI_STATE)

    override fun isEliteTrial(): Boolean = type == Type.TRIAL(Level.ELITE)
    override fun isBasic(): Boolean = type is Type.BASIC
    override fun isPremium(): Boolean = type == Type.MEMBERSHIP(Level.PREMIUM)
    override fun isPremiumMultiState(): Boolean =
        type == Type.MEMBERSHIP(Level.PREMIUM_MULTI_STATE)

    override fun isElite(): Boolean = type == Type.MEMBERSHIP(Level.ELITE)
    override fun isEmployee(): Boolean = type is Type.EMPLOYEE

    /**
     * Returns {@code true} if the user is an employee or on the elite level, either as trial
     * or as membership. Every other type, Basic included, is considered restricted
     */
    override fun isUserAccessUnrestricted(): Boolean {
        // Employees pass at any level, while trials and memberships pass only at ELITE. A
        // PREMIUM_MULTI_STATE membership is therefore restricted.
        return type is Type.EMPLOYEE ||
                type == Type.TRIAL(Level.ELITE) ||
                type == Type.MEMBERSHIP(Level.ELITE)
    }

    /**
     * Returns {@code true} only if this is a referral reward whose next membership level is premium
     */
    override fun isEliteReferralRewardFromPremium(): Boolean {
        // The == true test treats a null isReferralReward as false. The level is compared with
        // lowercase "premium", so an uppercase "PREMIUM" does not match.
        return (isReferralReward == true &&
                nextMembershipLevel == "PREMIUM".lowercase())
    }

    override fun daysLeft(): Int {
        // A missing expiry date gives 0. Otherwise the count comes from daysBetween, measured from
        // the current time to expiresAt.
        return expiresAt?.let { Date().daysBetween(it) } ?: 0
    }

    /**
     * build leaves subscriptionLevel, subscriptionTerm, trialLevel and trialTerm at null and
     * isInIntroOfferPeriod at false.
     */
    class Builder(type: Type) {
        var productCode: String? = null
        var originalProductCode: String? = null
        var verticalName: String? = null
        var issuerType: String? = null
        /**
         * The type is fixed when the builder is created and is its only required value.
         */
        val type: Type = type
        var state: String? = null
        var expiresAt: Date? = null
        /**
         * The default here is a non-null false, while the constructor takes a nullable Boolean.
         */
        var isReferralReward: Boolean = false
        var nextMembershipLevel: String? = null
        var cancelledAt: Date? = null

        /**
         * Each call creates a new instance from the current field values, so the builder can be
         * changed and built again.
         */
        fun build(): Subscription = SubscriptionImpl(
            type = type,
            state = state,
            isReferralReward = isReferralReward,
            nextMembershipLevel = nextMembershipLevel,
            expiresAt = expiresAt,
            productCode = productCode,
            originalProductCode = originalProductCode,
            verticalName = verticalName,
            issuerType = issuerType,
            cancelledAt = cancelledAt
        )
    }
}
