/*
 * Turns a user's list of subscription DTOs into a single Subscription for the vertical chosen by
 * handleVerticalSpecificBehavior. It first looks for an entry of that vertical at the highest
 * listed level, checking elite, then multi-state premium, then premium, and maps it with the DTO's
 * own subscription type. Failing that, it takes the first entry of the vertical that carries a
 * recognised trial level and maps it as a TRIAL type. Otherwise it builds a minimal BASIC
 * subscription. A vertical matches only when verticalName equals the enum's name string exactly,
 * and the class keeps no state between calls.
 */
package com.galrotra.galrotra.account.subscription

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.impl.SubscriptionImpl
import com.galrotra.galrotra.utils.handleVerticalSpecificBehavior
import timber.log.Timber

class UserSubscriptionTransformerV1 {

    /**
     * Lets an instance be called like a function, as transformer(list), with the same result as
     * fromUserSubscription.
     */
    operator fun invoke(subscriptions: List<UserSubscriptionDto>): Subscription =
        fromUserSubscription(subscriptions)

    fun fromUserSubscription(subscriptions: List<UserSubscriptionDto>): Subscription {
        // A null result from the vertical's lambda, meaning no entry at any of the three levels,
        // sends control to the trial-or-basic fallback, so this method never returns null.
        val subscription = handleVerticalSpecificBehavior(
            hunt = { subscriptions.getSubscription(Subscription.Vertical.Hunt) },
            offroad = { subscriptions.getSubscription(Subscription.Vertical.Offroad) },
            backcountry = { subscriptions.getSubscription(Subscription.Vertical.Backcountry) },
            fish = { subscriptions.getSubscription(Subscription.Vertical.Fish) },
        ) ?: subscriptions.getTrialOrBasicSubscription()
        // Debug log of the chosen type only; nothing else depends on it.
        Timber.d("fromUserSubscription ${subscription.type}")
        return subscription
    }

    private fun List<UserSubscriptionDto>.getSubscription(
        vertical: Subscription.Vertical,
    ): Subscription? = getHighestLevelActiveSubscription(vertical)?.buildSubscription()

    // Prefers elite, then multi-state premium, then single-state premium.
    private fun List<UserSubscriptionDto>.getHighestLevelActiveSubscription(
        vertical: Subscription.Vertical,
    ): UserSubscriptionDto? =
        getFirstMatchingLevelSubscription(Subscription.Level.ELITE, vertical)
            ?: getFirstMatchingLevelSubscription(Subscription.Level.PREMIUM_MULTI_STATE, vertical)
            ?: getFirstMatchingLevelSubscription(Subscription.Level.PREMIUM, vertical)

    /**
     * Matches on level and vertical name only. When several entries share both, the earliest in
     * list order wins.
     */
    fun List<UserSubscriptionDto>.getFirstMatchingLevelSubscription(
        level: Subscription.Level,
        vertical: Subscription.Vertical,
    ): UserSubscriptionDto? =
        firstOrNull { it.level == level && it.verticalName == vertical.name }

    /**
     * Copies the DTO field by field and keeps its own subscriptionType. An empty state string
     * becomes null. Level strings go through fromResponse and terms through toProductTerm, and
     * null inputs stay null.
     */
    private fun UserSubscriptionDto.buildSubscription(): Subscription {
        return SubscriptionImpl(
            type = this.subscriptionType,
            state = this.state.takeUnless { it.isNullOrEmpty() },
            isReferralReward = this.isReferred,
            nextMembershipLevel = this.nextMembershipLevel,
            expiresAt = this.expiresAt,
            productCode = this.productCode,
            originalProductCode = this.originalProductCode,
            verticalName = this.verticalName,
            issuerType = this.type,
            subscriptionLevel = this.subscriptionLevel?.let { Subscription.Level.fromResponse(it) },
            subscriptionTerm = this.subscriptionTerm?.toProductTerm(),
            trialLevel = this.trialLevel?.let { Subscription.Level.fromResponse(it) },
            trialTerm = this.trialTerm?.toProductTerm(),
            cancelledAt = this.canceledAt,
            isInIntroOfferPeriod = this.isInIntroOfferPeriod,
        )
    }

    /**
     * Same mapping as above, but the caller supplies the type, which is how trial entries get a
     * TRIAL type. Here ifEmpty also turns an empty state into null.
     */
    private fun UserSubscriptionDto.buildSubscription(subscriptionType: Subscription.Type): Subscription {
        return SubscriptionImpl(
            type = subscriptionType,
            state = this.state?.ifEmpty { null },
            isReferralReward = this.isReferred,
            nextMembershipLevel = this.nextMembershipLevel,
            expiresAt = this.expiresAt,
            productCode = this.productCode,
            originalProductCode = this.originalProductCode,
            verticalName = this.verticalName,
            issuerType = this.type,
            subscriptionLevel = this.subscriptionLevel?.let { Subscription.Level.fromResponse(it) },
            subscriptionTerm = this.subscriptionTerm?.toProductTerm(),
            trialLevel = this.trialLevel?.let { Subscription.Level.fromResponse(it) },
            trialTerm = this.trialTerm?.toProductTerm(),
            cancelledAt = this.canceledAt,
            isInIntroOfferPeriod = this.isInIntroOfferPeriod,
        )
    }

    /**
     * Parses the trial level string and wraps the paid levels in TRIAL. For example, a parsed
     * PREMIUM gives TRIAL(PREMIUM). TRIAL and UNKNOWN give null, so that entry is not used as a
     * trial.
     */
    private fun getTrialType(
        trialLevel: String?,
    ): Subscription.Type.TRIAL? {
        val level = Subscription.Level.fromTrialResponse(trialLevel)
        return when (level) {
            Subscription.Level.ELITE -> Subscription.Type.TRIAL(Subscription.Level.ELITE)
            Subscription.Level.PREMIUM_MULTI_STATE -> {
                Subscription.Type.TRIAL(Subscription.Level.PREMIUM_MULTI_STATE)
            }

            Subscription.Level.PREMIUM -> Subscription.Type.TRIAL(Subscription.Level.PREMIUM)
            Subscription.Level.TRIAL -> null
            Subscription.Level.UNKNOWN -> null
        }
    }

    private fun List<UserSubscriptionDto>.getTrialOrBasicSubscription(): Subscription {
        val vertical = handleVerticalSpecificBehavior(
            hunt = { Subscription.Vertical.Hunt },
            offroad = { Subscription.Vertical.Offroad },
            backcountry = { Subscription.Vertical.Backcountry },
            fish = { Subscription.Vertical.Fish },
        )
        // Scans in list order and stops at the first entry that yields a subscription. Entries of
        // another vertical, or whose trial level maps to null, yield nothing.
        return firstNotNullOfOrNull {
            if (it.verticalName == vertical.name) {
                val trialType = getTrialType(it.trialLevel)
                if (trialType != null) {
                    return@firstNotNullOfOrNull it.buildSubscription(trialType)
                }
            }
            // Returning null from the lambda makes firstNotNullOfOrNull move on to the next entry.
            // If every entry returns null, the basic fallback below is built.
            null
        } ?: SubscriptionImpl(
            // No active trial for this vertical: fall back to a basic subscription.
            type = Subscription.Type.BASIC,
            verticalName = handleVerticalSpecificBehavior(
                hunt = { "hunt" },
                offroad = { "offroad" },
                backcountry = { "backcountry" },
                fish = { "fish" },
            ),
            issuerType = "other",
        )
    }
}
