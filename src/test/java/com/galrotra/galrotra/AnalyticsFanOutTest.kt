/*
 * Starts the app signed in, opens the side drawer with no animation, and waits up to five seconds
 * for the debug overlay's event list to contain OpenedMenu.
 */
package com.galrotra.galrotra

import android.os.Looper
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.EventDebugOverlayViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.galrotra.galrotra.startSignedIn
import java.time.Duration

/** An event the app sends (opening the drawer) reaches the app's recorders: the debug overlay's event stream shows it. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsFanOutTest {
    @Test fun openingTheDrawerIsRecorded() {
        val main = startSignedIn()
        val overlay = ViewModelProvider(main)[EventDebugOverlayViewModel::class.java]

        main.mainBinding!!.sideDrawerLayout.openDrawer(GravityCompat.START, false)

        // Events may arrive after background work, so the loop advances the main looper in 10 ms
        // steps and sleeps between checks instead of asserting at once.
        val deadline = System.currentTimeMillis() + 5_000
        while (overlay.analyticsEvents.value.none { it.first == AnalyticsEvent.OpenedMenu } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(20)
        }
        // On failure the message lists every event that did arrive.
        assertTrue(overlay.analyticsEvents.value.toString(), overlay.analyticsEvents.value.any { it.first == AnalyticsEvent.OpenedMenu })
    }
}
