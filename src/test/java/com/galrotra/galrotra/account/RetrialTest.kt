package com.galrotra.galrotra.account

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import android.widget.Button
import android.widget.TextView
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.signIn
import com.galrotra.galrotra.trials.StartRetrialActivity
import com.galrotra.galrotra.waitFor
import com.galrotra.stubserver.AccountServer
import com.galrotra.stubserver.IdentityServer
import galrotra.xgps.XgpsActivity
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * The retrial screen: a signed-in basic user asks for the trial; the main screen asks the account server for one,
 * which has none left and refuses it, and the user stays basic.
 */
@RunWith(RobolectricTestRunner::class)
class RetrialTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    @Test fun aBasicUsersTrialIsRefused(): Unit = IdentityServer(tmp.newFile("users.tsv").apply { writeText("u-1\tada@example.com\tAda Lovelace\n") }).start().use { identityServer ->
        AccountServer(identityServer::accountOf).start().use { accountServer ->
            goOnline()
            signIn(identityServer.baseUrl, accountServer.baseUrl)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val main = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, launch).setup().get()) as MainActivity
            assertTrue(main.viewerRepository.subscription.isBasic())

            // The basic user's upsell (as the retrial deep link opens it).
            main.startRetrialActivity(R.string.trial_join_the_bandwagon, R.string.trial_join_now, R.string.trial_no_thanks)
            val started = shadowOf(main).nextStartedActivityForResult
            assertEquals(StartRetrialActivity::class.java.name, started.intent.component!!.className)
            val retrial = Robolectric.buildActivity(StartRetrialActivity::class.java, started.intent).setup().get()
            assertEquals("Try the full app free", retrial.findViewById<TextView>(R.id.trial_blurb_text).text.toString())

            // "Join now": the screen closes, telling the main screen that the user's subscription does not cover it.
            val join = retrial.findViewById<Button>(R.id.trial_require_action_button)
            assertEquals("Join now", join.text.toString())
            join.performClick()
            waitFor { retrial.isFinishing.takeIf { it } }
            assertEquals(Activity.RESULT_FIRST_USER, shadowOf(retrial).resultCode)

            // The main screen asks the account server for the trial: refused (403), so the user stays basic.
            val subscribed = AtomicBoolean(false)
            val viewModel = main.retrialViewModel
            val created = CoroutineScope(Dispatchers.Default).async {
                viewModel.trialCreatedSuccess.onSubscription { subscribed.set(true) }.first()
            }
            waitFor { subscribed.get().takeIf { it } }
            shadowOf(main).receiveResult(started.intent, shadowOf(retrial).resultCode, shadowOf(retrial).resultIntent)
            waitFor { created.isCompleted.takeIf { it } }
            assertFalse(runBlocking { created.await() })
            assertTrue(ShadowLog.getLogs().any { "Create trial failed with code=403" in it.msg })
            assertTrue(main.viewerRepository.subscription.isBasic())

            // The main screen says so and offers to ask again; asking again is refused too.
            val alert = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            assertEquals(main.getString(R.string.error_trial_post_state), alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
            alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor { ShadowLog.getLogs().count { "Create trial failed with code=403" in it.msg }.takeIf { it == 2 } }
            assertTrue(main.viewerRepository.subscription.isBasic())
        }
    }
}
