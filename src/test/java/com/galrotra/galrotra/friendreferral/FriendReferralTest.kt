package com.galrotra.galrotra.friendreferral

import android.widget.TextView
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The drawer's "Share with Friends": the referral screen, its share link (no link service here) and "later". */
@RunWith(RobolectricTestRunner::class)
class FriendReferralTest {
    @Test fun drawerOpensTheReferralScreenWhoseShareFailsWithoutALinkServiceAndLaterCloses() {
        storeSignedInUser()
        val app = RuntimeEnvironment.getApplication()
        val launcher = Robolectric.buildActivity(galrotra.xgps.XgpsActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        val main = followStartedActivities(launcher) as MainActivity
        main.inflateNavigationDrawerIfNeeded()
        main.drawerMenuLayoutBinding!!.drawerShareWithFriends.performClick()

        val started = shadowOf(main).nextStartedActivity
        assertEquals(FriendReferralActivity::class.java.name, started.component!!.className)
        val referral = Robolectric.buildActivity(FriendReferralActivity::class.java, started).setup().get()
        val title = waitFor { referral.findViewById<TextView>(R.id.friend_referral_title) }
        assertEquals(referral.getString(R.string.refer_friends_title), title.text.toString())
        assertEquals(referral.getString(R.string.refer_friends_toolbar_title), referral.supportActionBar!!.title)

        // Sharing asks Branch for a short link; with no link service the user is told it failed.
        referral.findViewById<TextView>(R.id.referral_action_button).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == referral.getString(R.string.refer_friends_error) } }

        // Without a referral campaign "Maybe later" closes the screen.
        referral.findViewById<TextView>(R.id.friend_referral_decline).performClick()
        waitFor { referral.isFinishing.takeIf { it } }
        assertTrue(referral.isFinishing)
    }
}
