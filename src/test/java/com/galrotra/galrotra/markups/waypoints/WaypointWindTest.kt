/*
 * The test saves a waypoint, opens its details as a map tap would, and checks that the wind button
 * offers the upgrade. It then opens the wind tool fragment directly and drives its view model. The
 * private run helper launches a suspend block on the activity's lifecycleScope and waits for its
 * non-null result, so repository calls run in the activity's coroutine scope. Order matters: the
 * tool's state must hold the waypoint before the buttons are checked and directions chosen, and
 * the stored waypoint is read back only after the tool has closed.
 */
package com.galrotra.galrotra.markups.waypoints

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.AnalyticsEvent.WaypointWindModified.OptimalSelectionMethod
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.galrotra.findText
import com.galrotra.geometry.ONXPoint
import com.galrotra.location.compass.CompassDirection
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.usercreatedcontent.ui.R as UccR
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.startSignedIn

/**
 * The waypoint details' wind button: a basic member is offered the upgrade; the wind tool itself keeps its Apply behind
 * the upgrade for a basic member, and its view model stores the optimal directions and the fetched wind with the waypoint.
 */
@RunWith(RobolectricTestRunner::class)
class WaypointWindTest {

    /**
     * The result stays null until the block returns a non-null value, so a block with nothing to
     * return must yield some value, as at 157, or waitFor never gets one.
     */
    private fun <T : Any> MainActivity.run(block: suspend () -> T?): T {
        var result: T? = null
        lifecycleScope.launch { result = block() }
        return waitFor { result }
    }

    @Test fun windButtonOffersUpgradeAndTheToolStoresOptimalDirectionsAndWind() {
        val main = startSignedIn()
        val waypoint = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Saddle")
        main.run { main.markupRepository.saveMarkup(waypoint).getOrThrow() }

        main.mainActivityViewModel.requestMarkupDetail(waypoint, fromMap = true)
        tap(main, main.getString(UccR.string.activate_wind))
        waitFor { findText(main, main.getString(UccR.string.optimal_wind_selection_upgrade_title)) }

        // The tool as the details open it for a member: a basic member gets Upgrade in place of Apply.
        main.showFragmentSlide(WaypointWindFragment.newInstance(WaypointWindViewModel.Companion.WindData(waypoint.uuid, AnalyticsEvent.WindEventOrigin.WAYPOINT_TOOLS)))
        val tool = waitFor { main.supportFragmentManager.fragments.filterIsInstance<WaypointWindFragment>().firstOrNull()?.takeIf { it.view != null } }
        val vm = tool.waypointWindViewModel
        // The waypoint must be loaded before the buttons are read and before directions are chosen
        // on it.
        waitFor { vm.state.value.waypoint }
        assertEquals(View.VISIBLE, tool.requireView().findViewById<View>(R.id.waypoint_wind_upgrade_button).visibility)
        assertEquals(View.GONE, tool.requireView().findViewById<View>(R.id.waypoint_wind_apply_button).visibility)

        // Two directions are picked in the order N then NE, and 163 expects them back in that same
        // order.
        vm.optimalDirectionClicked(CompassDirection.N, OptimalSelectionMethod.CARD_BUTTON)
        vm.optimalDirectionClicked(CompassDirection.NE, OptimalSelectionMethod.CARD_BUTTON)
        // The save's own result is not used; true gives run a non-null value, so the test waits
        // until the save has returned.
        main.run { vm.saveWindConditions(Waypoint.WindConditions(speed = 12.0, direction = 270.0)); true }
        // The view model is called directly because the Apply button is GONE for this basic
        // member.
        vm.applyWindButtonClicked()
        waitFor { main.supportFragmentManager.fragments.none { it is WaypointWindFragment }.takeIf { it } }

        // With as?, a markup that is not a Waypoint becomes null, so run keeps waiting instead of
        // failing on a cast.
        val stored = main.run { main.markupRepository.fetchMarkupForUUID(waypoint.uuid).getOrNull() as? Waypoint }
        assertEquals(Waypoint.WindType.OPTIMAL, stored.windSettings.type)
        assertEquals(listOf(CompassDirection.N, CompassDirection.NE), stored.windSettings.optimalCompassDirections())
        assertEquals(Waypoint.WindConditions(speed = 12.0, direction = 270.0), stored.windConditions)
    }
}
