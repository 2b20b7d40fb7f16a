/*
 * Launches a stored signed-in user into MainActivity and has the viewer repository show the
 * account refresh prompt. It then checks the Material snackbar placed in the map overlay. Tapping
 * the snackbar's action must start XgpsActivity with account refresh action 3 and finish
 * MainActivity.
 */
package com.galrotra.galrotra.account

import android.widget.TextView
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.waitFor
import galrotra.xgps.XgpsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A change of the user's access (as the subscription change handler reports it) offers a restart of the app. */
@RunWith(RobolectricTestRunner::class)
class AccountRefreshPromptTest {
    @Test fun theRefreshPromptRestartsTheAppAtTheLauncher() {
        storeSignedInUser()
        val app = RuntimeEnvironment.getApplication()
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!).setup().get()
        val main = followStartedActivities(launcher) as MainActivity

        main.viewerRepository.showAccountRefreshPrompt(true)
        // The snackbar's text view is looked up inside mapOverlayContainer, so it must be shown
        // there and not elsewhere in the window.
        val message = waitFor { main.mainBinding!!.mapOverlayContainer.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
        assertEquals(main.getString(R.string.account_refresh_status), message.text.toString())

        // A basic user's restart is a plain one (action 3).
        main.mainBinding!!.mapOverlayContainer.findViewById<TextView>(com.google.android.material.R.id.snackbar_action).performClick()
        val restart = shadowOf(main).nextStartedActivity
        assertEquals(XgpsActivity::class.java.name, restart.component!!.className)
        // getIntExtra defaults to 0, so a missing extra fails the check.
        assertEquals(3, restart.getIntExtra(XgpsActivity.EXTRA_ACCOUNT_REFRESH_ACTION, 0))
        // isFinishing shows that MainActivity closes itself instead of staying under the restarted
        // launcher.
        assertTrue(main.isFinishing)
    }
}
