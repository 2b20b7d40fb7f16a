/*
 * The test starts an identity server seeded with one user and an account server that looks up
 * accounts through it. It signs in against both and follows the launch activity to MainActivity. A
 * premium membership ending in a year is then written straight to the device's subscription table,
 * so the device and the server disagree. Push messages go to the messaging service from separate
 * threads: an unknown event must not show the restart prompt, and an expired-subscription event
 * must make it appear.
 */
package com.galrotra.galrotra.notifications

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.subscription.UserSubscriptionDto
import com.galrotra.galrotra.data.dao.dbflow.UserSubscriptionDaoDBFlow
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.signIn
import com.galrotra.galrotra.waitFor
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.IdentityServer
import com.google.firebase.messaging.RemoteMessage
import galrotra.xgps.XgpsActivity
import java.util.Date
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A push message of a subscription event makes the main screen re-read the membership; a changed one prompts a restart. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionPushTest {
    /**
     * Holds the users file the identity server reads; the rule deletes it after the test.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Collects the text of every TextView under a view, depth first; text drawn by any other kind
     * of view is not collected.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * use closes both servers even when a check throws.
     */
    @Test fun anExpiredMembershipPushPromptsARestart(): Unit = IdentityServer(tmp.newFile("users.tsv").apply { writeText("u-1\tada@example.com\tAda Lovelace\n") }).start().use { identityServer ->
        AccountServer(identityServer::accountOf).start().use { accountServer ->
            goOnline()
            signIn(identityServer.baseUrl, accountServer.baseUrl)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val main = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()) as MainActivity
            // A premium membership kept on the device, which the server no longer reports.
            val year = 365L * 24 * 3600 * 1000
            runBlocking {
                UserSubscriptionDaoDBFlow().insertUserSubscription(UserSubscriptionDto(main.viewerRepository.userId, "backcountry-premium-annual",
                    "google", Date(), Date(System.currentTimeMillis() + year), false, subscriptionLevel = "premium", verticalName = "Backcountry"))
            }
            val prompt = app.getString(R.string.account_refresh_status)
            val unknown = RemoteMessage.Builder("app").addData("event_name", "unknown_event").build()
            val expired = RemoteMessage.Builder("app").addData("event_name", "expired_subscription").build()

            // Firebase delivers on its worker thread, which waits until the message is handled.
            val service = Robolectric.buildService(FirebaseMessagingProxy::class.java).create().get()
            // join makes the handler finish before the absence of the prompt is checked.
            thread { service.onMessageReceived(unknown) }.join()
            waitFor { Unit }
            check(prompt !in main.window.decorView.texts()) { "an unknown event prompted" }
            // This thread is not joined; the test polls the window for the prompt instead.
            thread { service.onMessageReceived(expired) }
            waitFor { prompt.takeIf { it in main.window.decorView.texts() } }
            // The function is declared to return Unit, so the block must end with Unit rather than
            // the String that waitFor returns.
            Unit
        }
    }
}
