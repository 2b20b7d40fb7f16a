package com.galrotra.galrotra.friendreferral

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.waitFor
import com.galrotra.stubserver.AccountServer
import galrotra.xgps.XgpsActivity
import io.branch.referral.Branch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The drawer's "Share with Friends": the referral screen, its share link in the share sheet and "later". */
@RunWith(RobolectricTestRunner::class)
class FriendReferralTest {
    @Test fun drawerOpensTheReferralScreenWhoseShareOpensTheShareSheetWithALinkAndLaterCloses() {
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

        // Sharing asks Branch for a short link and opens the share sheet with the text that carries it.
        referral.findViewById<TextView>(R.id.referral_action_button).performClick()
        val chooser = waitFor { shadowOf(referral).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val link = Regex("https://${Branch.LINK_HOST}/\\S*").find(text)!!.value
        // The app opened with the link: Branch's session hands back the link's data (a friend share: no campaign).
        Robolectric.buildActivity(XgpsActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        assertEquals("friendReferral", Branch.getInstance().latestReferringParams!!.getString("~feature"))

        // Without a referral campaign "Maybe later" closes the screen.
        referral.findViewById<TextView>(R.id.friend_referral_decline).performClick()
        waitFor { referral.isFinishing.takeIf { it } }
        assertTrue(referral.isFinishing)
    }

    /** A member who opens another member's referral link is kept on the referral service as that member's referee. */
    @Test fun openingAnotherMembersReferralLinkLinksTheRefereeToTheReferrer() = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        // Ann's link, as her referral screen's Share makes it (her id, a friend share, the referral destination)
        val link = Uri.Builder().scheme("https").authority(Branch.LINK_HOST).path("/").appendQueryParameter("\$canonical_identifier", "ann")
            .appendQueryParameter("~feature", "friendReferral").appendQueryParameter("destination", "referral").build()
        storeSignedInUser()
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_api_server), server.baseUrl).commit()
        goOnline()
        followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get())
        assertEquals("ann" to "", waitFor("the referral") { server.referrals["user-1"] })
    }
}
