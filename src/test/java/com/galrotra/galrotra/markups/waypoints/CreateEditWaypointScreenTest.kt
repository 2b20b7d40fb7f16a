package com.galrotra.galrotra.markups.waypoints

import android.os.Looper
import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.milestones.MilestoneChecklistViewModel
import com.galrotra.galrotra.photo.limit.AddPhotoLimitDialogFragment
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint
import galrotra.xgps.XgpsActivity
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The create-waypoint screen opened over the map by MainActivity: a name typed and saved lands in the app's repository. */
@RunWith(RobolectricTestRunner::class)
class CreateEditWaypointScreenTest {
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

    @Test fun aWaypointNamedAndSavedOnTheScreenIsStored() {
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = followStartedActivities(launcher) as MainActivity

        main.setCreateWaypointFragment(ONXPoint(45.5, -110.25), origin = MarkupCrudOrigin.LAND_AREA_INFO)
        val screen = await("create waypoint screen") {
            main.supportFragmentManager.fragments.filterIsInstance<CreateEditWaypointFragment>().firstOrNull()?.takeIf { it.viewBinding != null }
        }
        val uuid = await("new waypoint") { screen.waypointViewModel.waypoint.value }.uuid
        val binding = screen.requireViewBinding
        binding.createWaypointTitleEdittext.setText("Tree stand")
        binding.createWaypointNotesInputEdittext.setText("North edge")
        binding.saveButton.performClick()

        await("screen closed") { main.supportFragmentManager.fragments.none { it is CreateEditWaypointFragment }.takeIf { it } }
        var stored: Waypoint? = null
        main.lifecycleScope.launch { stored = main.markupRepository.fetchMarkupForUUID(uuid).getOrNull() as? Waypoint }
        val waypoint = await("stored waypoint") { stored }
        assertEquals(listOf("Tree stand", "North edge"), listOf(waypoint.name, waypoint.notes))
        // Saving counts as the checklist's create-waypoint task.
        assertEquals(MilestoneChecklistViewModel.ButtonState.InProgress(33), main.milestoneChecklistViewModel.checklistButtonState.value)
    }

    @Test fun basicMembersAddingAPhotoGetThePhotoLimitOverTheMap() {
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = followStartedActivities(launcher) as MainActivity
        assertTrue(main.viewerRepository.subscription.isBasic())

        main.setCreateWaypointFragment(ONXPoint(45.5, -110.25))
        val screen = await("create waypoint screen") {
            main.supportFragmentManager.fragments.filterIsInstance<CreateEditWaypointFragment>().firstOrNull()?.takeIf { it.viewBinding != null }
        }
        await("new waypoint") { screen.waypointViewModel.waypoint.value }
        screen.requireViewBinding.createWaypointAddPhotosButton.performClick()

        await("photo limit dialog") { main.supportFragmentManager.findFragmentByTag("AddPhotoLimitDialogFragment") as? AddPhotoLimitDialogFragment }
        assertTrue(main.supportFragmentManager.findFragmentByTag("ChoosePhotoSourceDialog") == null)
    }
}
