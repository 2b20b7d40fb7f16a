/*
 * Robolectric checks of how the create-waypoint screen is left. Both tests start a signed-in main
 * activity and open the screen through openCreateScreen, which returns only once the fragment is
 * ready and its view model holds a new waypoint. After that, a test either types a title and saves
 * or presses back. Saving must replace the screen with the details of the same waypoint. Back must
 * remove the screen without opening details and without changing the back stack count.
 */
package com.galrotra.galrotra.markups.waypoints

import androidx.compose.ui.platform.ComposeView
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.markups.details.UCCViewWaypointDetailsFragment
import com.galrotra.geometry.ONXPoint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.waitFor
import com.galrotra.galrotra.startSignedIn

/** Leaving the waypoint screen: a new waypoint saved opens its details; one left unsaved leaves no screen behind. */
@RunWith(RobolectricTestRunner::class)
class WaypointExitTest {

    /**
     * Opens the screen at a fixed point and waits twice: first for a fragment whose view binding
     * is set, because the tests then use requireViewBinding, and then for the view model's
     * waypoint, whose uuid the first test reads.
     */
    private fun MainActivity.openCreateScreen(): CreateEditWaypointFragment {
        setCreateWaypointFragment(ONXPoint(45.5, -110.25))
        val screen = waitFor("create waypoint screen") {
            supportFragmentManager.fragments.filterIsInstance<CreateEditWaypointFragment>().firstOrNull()?.takeIf { it.viewBinding != null }
        }
        waitFor("new waypoint") { screen.waypointViewModel.waypoint.value }
        return screen
    }

    @Test fun aNewWaypointSavedOpensItsDetails() {
        val main = startSignedIn()
        val screen = main.openCreateScreen()
        // The uuid is read before saving so that it can be matched against the "content_id"
        // argument of the details fragment.
        val uuid = screen.waypointViewModel.waypoint.value!!.uuid
        screen.requireViewBinding.createWaypointTitleEdittext.setText("Glassing knob")
        screen.requireViewBinding.saveButton.performClick()

        val details = waitFor("details of the new waypoint") {
            main.supportFragmentManager.fragments.filterIsInstance<UCCViewWaypointDetailsFragment>().firstOrNull()?.takeIf { it.view is ComposeView }
        }
        assertEquals(uuid, details.requireArguments().getString("content_id"))
        waitFor("its name shown") { composeTexts(details.view as ComposeView).takeIf { "Glassing knob" in it } }
        assertTrue(main.supportFragmentManager.fragments.none { it is CreateEditWaypointFragment })
    }

    @Test fun backOnANewWaypointClosesTheScreenWithoutDetails() {
        val main = startSignedIn()
        // The count is taken before the screen opens, so the last assertion shows that back leaves
        // no extra entry behind.
        val entriesBefore = main.supportFragmentManager.backStackEntryCount
        main.openCreateScreen().onBackPressed()

        // takeIf turns false into null, so the block gives a value only once no create screen
        // remains.
        waitFor("screen closed") { main.supportFragmentManager.fragments.none { it is CreateEditWaypointFragment }.takeIf { it } }
        assertTrue(main.supportFragmentManager.fragments.none { it is UCCViewWaypointDetailsFragment })
        assertEquals(entriesBefore, main.supportFragmentManager.backStackEntryCount)
    }
}
