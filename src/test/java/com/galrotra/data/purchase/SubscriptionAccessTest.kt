/*
 * Checks how a subscription type maps to the four access checks, and checks the referral-reward
 * and days-left helpers on SubscriptionImpl.
 */
package com.galrotra.data.purchase

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.data.purchase.domain.model.Subscription.Level
import com.galrotra.data.purchase.domain.model.Subscription.Type
import com.galrotra.data.purchase.impl.SubscriptionImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SubscriptionAccessTest {
    /**
     * A null type passes a null subscription. The flags come in fixed order: elite, premium
     * multi-state, premium, not basic.
     */
    private fun access(type: Type?) = type?.let { SubscriptionImpl(it) }.let {
        listOf(
            Subscription.hasEliteAccess(it),
            Subscription.hasPremiumMultiStateAccess(it),
            Subscription.hasPremiumAccess(it),
            Subscription.isNotBasicUser(it),
        )
    }

    @Test
    fun accessFollowsTheLevelAndNothingGrantsMore() {
        assertEquals(listOf(false, false, false, false), access(null))
        assertEquals(listOf(false, false, false, false), access(Type.BASIC))
        // Premium grants only premium and not-basic; a trial at multi-state level gets the same
        // rights as that level would.
        assertEquals(listOf(false, false, true, true), access(Type.MEMBERSHIP(Level.PREMIUM)))
        assertEquals(listOf(false, true, true, true), access(Type.TRIAL(Level.PREMIUM_MULTI_STATE)))
        assertEquals(listOf(true, true, true, true), access(Type.MEMBERSHIP(Level.ELITE)))
        // An employee gets every check, like elite.
        assertEquals(listOf(true, true, true, true), access(Type.EMPLOYEE))
    }

    @Test
    fun referralRewardAndDaysLeft() {
        assertTrue(SubscriptionImpl(Type.MEMBERSHIP(Level.ELITE), isReferralReward = true, nextMembershipLevel = "premium").isEliteReferralRewardFromPremium())
        // A null referral flag does not count as a referral reward.
        assertFalse(SubscriptionImpl(Type.MEMBERSHIP(Level.ELITE), isReferralReward = null, nextMembershipLevel = "premium").isEliteReferralRewardFromPremium())
        // A basic subscription reports zero days left.
        assertEquals(0, SubscriptionImpl(Type.BASIC).daysLeft())
    }
}
