/*
 * Drives the launcher through Robolectric to the landing screen and then fakes losing and
 * regaining the active network. It does this by calling every registered ConnectivityManager
 * callback directly. The offline message must appear after onLost and go away after
 * onCapabilitiesChanged.
 */
package com.galrotra.galrotra.account

import android.net.ConnectivityManager
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.waitFor
import galrotra.xgps.XgpsActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The landing screen says when the device is offline (ConnectivityCollector), until the network returns. */
@RunWith(RobolectricTestRunner::class)
class LandingConnectivityTest {
    @Test fun losingTheNetworkShowsNoInternetUntilItReturns() {
        goOnline()
        val app = RuntimeEnvironment.getApplication()
        val landing = followStartedActivities(Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get())
        val message = "No internet connection. Connect to sign in."
        waitFor { findText(landing, "Sign in") }
        // Checked only after Sign in shows, so the screen has drawn before the message's absence
        // counts.
        check(findText(landing, message) == null)

        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork!!
        // The capabilities are captured while the network is still up so they can be replayed to
        // signal its return.
        val capabilities = connectivity.getNetworkCapabilities(network)!!
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        waitFor("the no-internet message") { findText(landing, message) }

        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
        // takeIf turns absence into a non-null Unit, because waitFor is used throughout with
        // values that stay null until the condition holds.
        waitFor("the message gone") { Unit.takeIf { findText(landing, message) == null } }
    }
}
