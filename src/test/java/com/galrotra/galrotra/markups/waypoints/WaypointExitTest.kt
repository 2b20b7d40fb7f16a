package com.galrotra.galrotra.markups.waypoints

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.markups.details.UCCViewWaypointDetailsFragment
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.geometry.ONXPoint
import galrotra.xgps.XgpsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Leaving the waypoint screen: a new waypoint saved opens its details; one left unsaved leaves no screen behind. */
@RunWith(RobolectricTestRunner::class)
class WaypointExitTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun signIn() {
        storeSignedInUser()
    }

    private fun <T : Any> await(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun MainActivity.openCreateScreen(): CreateEditWaypointFragment {
        setCreateWaypointFragment(ONXPoint(45.5, -110.25))
        val screen = await("create waypoint screen") {
            supportFragmentManager.fragments.filterIsInstance<CreateEditWaypointFragment>().firstOrNull()?.takeIf { it.viewBinding != null }
        }
        await("new waypoint") { screen.waypointViewModel.waypoint.value }
        return screen
    }

    @Test fun aNewWaypointSavedOpensItsDetails() {
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = followStartedActivities(launcher) as MainActivity
        val screen = main.openCreateScreen()
        val uuid = screen.waypointViewModel.waypoint.value!!.uuid
        screen.requireViewBinding.createWaypointTitleEdittext.setText("Glassing knob")
        screen.requireViewBinding.saveButton.performClick()

        val details = await("details of the new waypoint") {
            main.supportFragmentManager.fragments.filterIsInstance<UCCViewWaypointDetailsFragment>().firstOrNull()?.takeIf { it.view is ComposeView }
        }
        assertEquals(uuid, details.requireArguments().getString("content_id"))
        await("its name shown") { composeTexts(details.view as ComposeView).takeIf { "Glassing knob" in it } }
        assertTrue(main.supportFragmentManager.fragments.none { it is CreateEditWaypointFragment })
    }

    @Test fun backOnANewWaypointClosesTheScreenWithoutDetails() {
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = followStartedActivities(launcher) as MainActivity
        val entriesBefore = main.supportFragmentManager.backStackEntryCount
        main.openCreateScreen().onBackPressed()

        await("screen closed") { main.supportFragmentManager.fragments.none { it is CreateEditWaypointFragment }.takeIf { it } }
        assertTrue(main.supportFragmentManager.fragments.none { it is UCCViewWaypointDetailsFragment })
        assertEquals(entriesBefore, main.supportFragmentManager.backStackEntryCount)
    }
}
