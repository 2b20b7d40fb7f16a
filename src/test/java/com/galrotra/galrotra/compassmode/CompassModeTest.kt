/*
 * Opens CompassModeFragment from a signed-in MainActivity through the main view model and checks
 * where the rangefinder's Drop waypoint button places the new waypoint. The helpers find Compose
 * semantics nodes by exact text and invoke their click action. The placed point is read from the
 * argument the create-waypoint fragment was started with. One test passes a partner's rangefinder
 * data and expects that exact point. The other feeds a location, turns the rangefinder on and
 * drags its distance, expecting a point due north at that range.
 */
package com.galrotra.galrotra.compassmode

import android.location.Location
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.markups.waypoints.CreateEditWaypointFragment
import com.galrotra.galrotra.markups.waypoints.CreateWaypoint
import com.galrotra.galrotra.markups.waypoints.RangefinderWaypointData
import com.galrotra.geometry.ONXPoint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.waitFor
import com.galrotra.galrotra.startSignedIn

/** Compass mode opens on the main screen's request, and its rangefinder drops a waypoint where it points. */
@RunWith(RobolectricTestRunner::class)
class CompassModeTest {

    private fun openCompassMode(parameters: CompassModeParameters): Pair<MainActivity, CompassModeFragment> {
        val main = startSignedIn()
        main.mainActivityViewModel.presentCompassModeFragment(parameters)
        // Also waits for the fragment's view, because tap casts requireView to ComposeView.
        val screen = waitFor("compass mode") { main.supportFragmentManager.fragments.filterIsInstance<CompassModeFragment>().firstOrNull()?.takeIf { it.view != null } }
        return main to screen
    }

    private fun tap(screen: CompassModeFragment, label: String) {
        // Depth-first search, parent before children, for the first node whose text list holds
        // label exactly and that also has a click action. Nodes that only show the text are
        // skipped.
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true && SemanticsActions.OnClick in it.config }
                ?: n.children.firstNotNullOfOrNull(::find)
        val view = screen.requireView() as ComposeView
        // The ComposeView's first child is the view root that owns the semantics tree. On a miss,
        // the error lists the texts that were on screen.
        val node = find((view.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode)
            ?: throw AssertionError("no \"$label\" in ${composeTexts(view)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun createdAt(main: MainActivity): ONXPoint = waitFor("the create-waypoint screen") {
        // The point comes from the CreateWaypoint parcel stored under "mode" in the fragment's
        // arguments.
        main.supportFragmentManager.fragments.filterIsInstance<CreateEditWaypointFragment>().firstOrNull()
    }.requireArguments().getParcelable<CreateWaypoint>("mode")!!.point

    @Test fun aRangefinderLinkDropsTheWaypointAtThePartnersPoint() {
        val sent = ONXPoint(45.5, -110.25)
        val (main, screen) = openCompassMode(CompassModeParameters("free mode", RangefinderWaypointData(sent, "partner", 250.0)))
        waitFor("the rangefinder at the link's distance") { composeTexts(screen.requireView() as ComposeView).takeIf { it.containsAll(listOf("Compass mode", "250 yd")) } }

        tap(screen, "Drop waypoint")
        assertEquals(sent, createdAt(main))
        // The rangefinder is off and the dropped waypoint's info window shows.
        val state = screen.viewModel.state.value
        assertEquals(listOf(false, true, sent), listOf(state.compass.isRangefinderMode, state.range.isWaypointInfoWindowVisible, state.range.droppedPoint))
    }

    @Test fun withoutALinkTheWaypointGoesTheRangeAlongTheHeading() {
        val (main, screen) = openCompassMode(CompassModeParameters("fixed heading"))
        screen.viewModel.onLocationUpdated(Location("gps").apply { latitude = 45.0; longitude = -110.0 })
        screen.viewModel.onEvent(CompassModeEvent.RangefinderModeToggled(true))
        screen.viewModel.onEvent(RangeFinderModeEvent.RangeFinderDistanceDragged(1000f)) // 914.4 m, heading 0 (north)
        waitFor("rangefinder on screen") { composeTexts(screen.requireView() as ComposeView).takeIf { "1000 yd" in it } }

        tap(screen, "Drop waypoint")
        val at = createdAt(main)
        // With heading 0, only the latitude may move. Longitude must stay at -110.0 within 1e-9,
        // and latitude must rise by 914.4 / 111_195.0, about 0.00822 degrees, within 1e-5.
        assertEquals(-110.0, at.longitude, 1e-9)
        assertEquals(45.0 + 914.4 / 111_195.0, at.latitude, 1e-5)
    }
}
