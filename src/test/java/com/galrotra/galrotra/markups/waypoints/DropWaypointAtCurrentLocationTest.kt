/*
 * Signs in by storing a user before each test, launches the app's launcher activity and follows
 * the activities it starts until it reaches MainActivity. It opens the create-waypoint screen only
 * to reach its view model's synchronizer. It builds DropWaypointAtCurrentLocationUseCase from the
 * activity's repositories, the launcher's identity client and that synchronizer, and invokes it at
 * a point. After refreshing the visible markups, it checks the owner, longitude and icon of the
 * waypoint dropped there.
 */
package com.galrotra.galrotra.markups.waypoints

import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint
import galrotra.xgps.XgpsActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.galrotra.galrotra.waitFor

/** Dropping a waypoint where the user stands saves a new, visible waypoint of the signed-in user at that point. */
@RunWith(RobolectricTestRunner::class)
class DropWaypointAtCurrentLocationTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun signIn() {
        storeSignedInUser()
    }

    @Test fun aWaypointDroppedAtTheCurrentLocationIsStoredThere() {
        // Starts from the package's launch intent, so sign-in and routing run as they do on a real
        // launch.
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = followStartedActivities(launcher) as MainActivity
        // This point only opens the screen; the dropped waypoint uses the point passed to the use
        // case below.
        main.setCreateWaypointFragment(ONXPoint(10.0, 10.0))
        val screen = waitFor("create waypoint screen") {
            main.supportFragmentManager.fragments.filterIsInstance<CreateEditWaypointFragment>().firstOrNull()
        }
        val dropWaypoint = DropWaypointAtCurrentLocationUseCase(
            main.markupRepository, main.mapRepository, launcher.identityClient, screen.waypointViewModel.synchronizer, main.send,
        )

        var done: Boolean? = null
        main.lifecycleScope.launch {
            dropWaypoint(ONXPoint(45.5, -110.25), MarkupCrudOrigin.MARKUP_INFO_CARD)
            // Refreshing makes getVisibleMarkups include the new waypoint before it is read.
            main.markupRepository.refreshVisibleMarkups()
            done = true
        }
        waitFor("drop") { done }
        // single fails if no visible waypoint, or more than one, has the drop point's latitude.
        val dropped = main.markupRepository.getVisibleMarkups().value.filterIsInstance<Waypoint>().single { it.topLatitude == 45.5 }
        // The drop point's longitude shows up as the waypoint's leftLongitude, and the icon is
        // "Location".
        assertEquals(listOf("user-1", -110.25, "Location"), listOf(dropped.userUUID, dropped.leftLongitude, dropped.icon))
    }
}
