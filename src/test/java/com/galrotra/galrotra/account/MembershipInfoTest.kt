/*
 * Parses subscription JSON with Gson into SubscriptionItemApiResponseModel and turns it into
 * MembershipInfo. It then checks the type, the flags and the card state that MembershipCardState
 * derives from it. Each case is one JSON literal, with no Android runtime.
 */
package com.galrotra.galrotra.account

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.profile.MembershipInfo
import com.galrotra.galrotra.account.profile.ui.compose.MembershipCardState
import com.galrotra.galrotra.account.profile.ui.compose.MembershipDateDisplay
import com.galrotra.galrotra.account.subscription.SubscriptionItemApiResponseModel
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Membership info as My Account's membership cards read it from the account server's subscriptions. */
class MembershipInfoTest {
    /**
     * The pattern matches canceled_at values such as 2026-11-01T00:00:00+0000, whose zone is a
     * numeric offset that Z parses.
     */
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()

    private fun membership(json: String) =
        MembershipInfo.fromApiResponse(gson.fromJson(json, SubscriptionItemApiResponseModel::class.java))

    @Test fun trialIsATrialNotAMembership() {
        // A trial carries trial_level and no membership_level; the expected type takes ELITE from
        // trial_level.
        val info = membership("""{"app":"backcountry","type":"trial","trial_level":"elite","trial_term":{"amount":7,"unit":"day"}}""")
        assertEquals(Subscription.Type.TRIAL(Subscription.Level.ELITE), info.getType())
        assertFalse(info.isMembership())
        assertFalse(info.isBasic())
        assertNull("a trial card has no button", MembershipCardState.from(info).buttonConfig)
    }

    @Test fun cancelledStripeMembershipShowsWhenAccessEnds() {
        val info = membership(
            """{"app":"hunt","type":"stripe","membership_level":"PREMIUM","canceled_at":"2026-11-01T00:00:00+0000","subscription_term":{"amount":1,"unit":"year"}}""",
        )
        assertEquals(Subscription.Type.MEMBERSHIP(Subscription.Level.PREMIUM), info.getType())
        assertTrue(info.isCancelled())
        val card = MembershipCardState.from(info)
        assertEquals(MembershipDateDisplay.ACCESS_ENDS, card.dateDisplay)
        // A cancelled membership's card shows when access ends and offers the learn-more button.
        assertEquals(R.string.manage_membership_learn_more, card.buttonConfig!!.textResId)
    }

    @Test fun epochCancellationRenewsAndNoLevelIsBasic() {
        // A canceled_at at the epoch counts as not cancelled, so the card shows a renewal date;
        // with no membership_level the type is BASIC.
        val info = membership("""{"app":"offroad","type":"google","canceled_at":"1970-01-01T00:00:00+0000"}""")
        assertFalse(info.isCancelled())
        assertTrue(info.isBasic())
        assertEquals(Subscription.Type.BASIC, info.getType())
        assertEquals(MembershipDateDisplay.RENEWS, MembershipCardState.from(info).dateDisplay)
    }
}
