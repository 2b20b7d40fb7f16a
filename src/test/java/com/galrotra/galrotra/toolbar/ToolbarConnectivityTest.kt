/*
 * Launches signed in and online, then drives the app's connection handling by calling the network
 * callbacks registered with the shadow ConnectivityManager directly. onLost drops the network, and
 * onCapabilitiesChanged with the earlier capabilities brings it back. The offline label and the
 * status bar colour are polled after each step. The activity is kept in a field so the @After
 * method can switch the user's offline mode back off, as the test ends with it on.
 */
package com.galrotra.galrotra.toolbar

import android.graphics.Color
import android.net.ConnectivityManager
import android.view.View
import androidx.core.content.ContextCompat
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.waitFor
import galrotra.xgps.XgpsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen's top bar and status bar follow the connection; the top bar also the user's offline mode. */
@RunWith(RobolectricTestRunner::class)
class ToolbarConnectivityTest {
    private var main: MainActivity? = null

    @After fun backOnline() {
        main?.connectivityUtils?.toggleOfflineMode(false)
    }

    @Test fun losingTheNetworkShowsTheOfflineBarUntilItReturns() {
        storeSignedInUser()
        goOnline()
        val app = RuntimeEnvironment.getApplication()
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = followStartedActivities(launcher) as MainActivity
        this.main = main
        val offlineText = main.findViewById<View>(R.id.toolbar_offline_text)
        // A black status bar is the online baseline; it is polled because it is set after launch.
        waitFor { main.window.statusBarColor.takeIf { it == Color.BLACK } }
        assertEquals(View.GONE, offlineText.visibility)

        // The system reports the network lost, then back (the app's default-network callback).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val network = connectivity.activeNetwork!!
        // Captured before onLost so the same capabilities can be replayed to signal the network's
        // return.
        val capabilities = connectivity.getNetworkCapabilities(network)!!
        // Every registered callback gets the call, not only the app's.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        waitFor { offlineText.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(ContextCompat.getColor(main, R.color.offline_bar_color), main.window.statusBarColor)

        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
        waitFor { offlineText.takeIf { it.visibility == View.GONE } }
        assertEquals(Color.BLACK, main.window.statusBarColor)

        // The user's offline mode shows the label; the status bar stays as the connection is up.
        main.connectivityUtils.toggleOfflineMode(true)
        waitFor { offlineText.takeIf { it.visibility == View.VISIBLE } }
        assertEquals(Color.BLACK, main.window.statusBarColor)
    }
}
