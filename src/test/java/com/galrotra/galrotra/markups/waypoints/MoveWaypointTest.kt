package com.galrotra.galrotra.markups.waypoints

import com.galrotra.galrotra.featurequery.openMap
import com.galrotra.galrotra.map.SketchingMode
import com.galrotra.galrotra.featurequery.tapAt
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.usercreatedcontent.ui.R as UccR
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Editing a saved waypoint, a tap on the map moves it there and the screen stays open; saving keeps the move. */
@RunWith(RobolectricTestRunner::class)
class MoveWaypointTest {
    @Test fun aMapTapMovesTheWaypointBeingEdited() {
        val (main, map) = openMap(startSignedIn())
        val waypoint = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Tree stand")
        runBlocking { main.markupRepository.saveMarkup(waypoint).getOrThrow() }
        // As a waypoint tapped on the map asks for its details; Edit there opens the waypoint screen.
        main.mainActivityViewModel.requestMarkupDetail(waypoint, fromMap = true)
        tap(main, main.getString(UccR.string.action_edit))
        val screen = waitFor("waypoint screen") {
            main.supportFragmentManager.fragments.filterIsInstance<CreateEditWaypointFragment>().firstOrNull()?.takeIf { it.isResumed }
        }

        // Once the waypoint has loaded, the map sketches it: a tap then moves it.
        waitFor("waypoint sketched") { main.mapViewModel.sketchingMode.value as? SketchingMode.WaypointSketchingMode }
        map.tapAt(-110.2, 45.6)
        waitFor("moved") { screen.waypointViewModel.waypoint.value?.takeIf { it.topLatitude != 45.5 } }
        assertTrue(screen.isResumed)
        screen.requireViewBinding.saveButton.performClick()

        waitFor("screen closed") { main.supportFragmentManager.fragments.none { it is CreateEditWaypointFragment }.takeIf { it } }
        val point = waitFor("stored") { runBlocking { main.markupRepository.fetchWaypointPoint(waypoint.uuid).getOrNull() }?.takeIf { it.latitude != 45.5 } }
        assertEquals(45.6, point.latitude, 1e-4)
        assertEquals(-110.2, point.longitude, 1e-4)
    }
}
