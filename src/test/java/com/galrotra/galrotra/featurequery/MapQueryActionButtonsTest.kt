/*
 * Taps the signed-in map at one point, then presses the card's share and add-waypoint buttons in
 * turn. It reads the chooser intent Robolectric recorded for the first button and the opened
 * waypoint screen's view model for the second.
 */
package com.galrotra.galrotra.featurequery

import android.content.Intent
import com.galrotra.galrotra.R
import com.galrotra.galrotra.markups.waypoints.CreateEditWaypointFragment
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.galrotra.galrotra.startSignedIn

/** The query card's action buttons act on the tapped point: share sends its coordinates, add waypoint opens the waypoint screen there. */
@RunWith(RobolectricTestRunner::class)
class MapQueryActionButtonsTest {
    /**
     * A getter, so each read asks Robolectric for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test fun theCardsButtonsShareThePointAndAddAWaypointThere() {
        val (main, map) = openMap(startSignedIn())
        map.tapAt(-110.25, 45.5)

        tap(main, main.getString(R.string.action_share))
        // nextStartedActivity removes each intent it returns, so a started activity that is not
        // the chooser is dropped and the next poll looks further.
        val chooser = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The text gives latitude first with five decimals, although tapAt takes longitude first.
        assertEquals("45.50000, -110.25000", shared.getStringExtra(Intent.EXTRA_TEXT))

        tap(main, main.getString(R.string.map_query_action_add_waypoint))
        val screen = waitFor { main.supportFragmentManager.fragments.filterIsInstance<CreateEditWaypointFragment>().firstOrNull() }
        val waypoint = waitFor { screen.waypointViewModel.waypoint.value }
        assertEquals(45.5, waypoint.topLatitude, 1e-4)
        assertEquals(-110.25, waypoint.leftLongitude, 1e-4)
    }
}
