/*
 * Each test opens the create-waypoint screen over the map with setCreateWaypointFragment and waits
 * until the fragment has its view binding. Most then wait for the view model's new waypoint before
 * driving the screen. One test types a name and notes, saves, and reads the waypoint back from the
 * repository, also checking the milestone checklist's state. One checks that a basic member adding
 * a photo gets the photo-limit dialog and not the source chooser. One toggles the all-icons grid
 * with the fewer and more types entries. The last adds a photo, selects it in photo editing and
 * deletes it.
 */
package com.galrotra.galrotra.markups.waypoints

import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.milestones.MilestoneChecklistViewModel
import com.galrotra.galrotra.photo.limit.AddPhotoLimitDialogFragment
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Waypoint
import java.io.File
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.galrotra.startSignedIn

/** The create-waypoint screen opened over the map by MainActivity: a name typed and saved lands in the app's repository. */
@RunWith(RobolectricTestRunner::class)
class CreateEditWaypointScreenTest {

    @Test fun aWaypointNamedAndSavedOnTheScreenIsStored() {
        val main = startSignedIn()

        // Only this test passes an origin; the others use setCreateWaypointFragment's default.
        main.setCreateWaypointFragment(ONXPoint(45.5, -110.25), origin = MarkupCrudOrigin.LAND_AREA_INFO)
        val screen = waitFor("create waypoint screen") {
            main.supportFragmentManager.fragments.filterIsInstance<CreateEditWaypointFragment>().firstOrNull()?.takeIf { it.viewBinding != null }
        }
        // The uuid of the waypoint the view model creates is what the saved waypoint is fetched by
        // once the screen closes.
        val uuid = waitFor("new waypoint") { screen.waypointViewModel.waypoint.value }.uuid
        val binding = screen.requireViewBinding
        binding.createWaypointTitleEdittext.setText("Tree stand")
        binding.createWaypointNotesInputEdittext.setText("North edge")
        binding.saveButton.performClick()

        // takeIf turns false into null, so waitFor polls until the screen has closed after the
        // save.
        waitFor("screen closed") { main.supportFragmentManager.fragments.none { it is CreateEditWaypointFragment }.takeIf { it } }
        var stored: Waypoint? = null
        // The cast yields null if the stored markup is not a Waypoint, and the wait then keeps
        // going.
        main.lifecycleScope.launch { stored = main.markupRepository.fetchMarkupForUUID(uuid).getOrNull() as? Waypoint }
        val waypoint = waitFor("stored waypoint") { stored }
        assertEquals(listOf("Tree stand", "North edge"), listOf(waypoint.name, waypoint.notes))
        // Saving counts as the checklist's create-waypoint task.
        assertEquals(MilestoneChecklistViewModel.ButtonState.InProgress(33), main.milestoneChecklistViewModel.checklistButtonState.value)
    }

    @Test fun basicMembersAddingAPhotoGetThePhotoLimitOverTheMap() {
        val main = startSignedIn()
        // Precondition: the signed-in test user has a basic subscription, which is what leads to
        // the limit dialog.
        assertTrue(main.viewerRepository.subscription.isBasic())

        main.setCreateWaypointFragment(ONXPoint(45.5, -110.25))
        val screen = waitFor("create waypoint screen") {
            main.supportFragmentManager.fragments.filterIsInstance<CreateEditWaypointFragment>().firstOrNull()?.takeIf { it.viewBinding != null }
        }
        waitFor("new waypoint") { screen.waypointViewModel.waypoint.value }
        screen.requireViewBinding.createWaypointAddPhotosButton.performClick()

        waitFor("photo limit dialog") { main.supportFragmentManager.findFragmentByTag("AddPhotoLimitDialogFragment") as? AddPhotoLimitDialogFragment }
        // The photo source chooser, looked up by its tag, must not have been shown alongside the
        // limit dialog.
        assertTrue(main.supportFragmentManager.findFragmentByTag("ChoosePhotoSourceDialog") == null)
    }

    @Test fun theLastRecentIconEntryHidesAndShowsAllIcons() {
        val main = startSignedIn()
        main.setCreateWaypointFragment(ONXPoint(45.5, -110.25))
        val screen = waitFor("create waypoint screen") {
            main.supportFragmentManager.fragments.filterIsInstance<CreateEditWaypointFragment>().firstOrNull()?.takeIf { it.viewBinding != null }
        }
        // The grid of all icons, whose visibility the two entries below switch between GONE and
        // VISIBLE.
        val allIcons = screen.requireViewBinding.typeRecyclerViewAllTypesGrid

        tap(main, main.getString(R.string.wpscreen_fewer_types))
        waitFor("all icons hidden") { allIcons.takeIf { it.visibility == View.GONE } }
        tap(main, main.getString(R.string.wpscreen_more_types))
        waitFor("all icons shown") { allIcons.takeIf { it.visibility == View.VISIBLE } }
    }

    @Test fun aPhotoSelectedInThePhotoEditingIsDeleted() {
        val main = startSignedIn()
        main.setCreateWaypointFragment(ONXPoint(45.5, -110.25))
        val screen = waitFor("create waypoint screen") {
            main.supportFragmentManager.fragments.filterIsInstance<CreateEditWaypointFragment>().firstOrNull()?.takeIf { it.viewBinding != null }
        }
        waitFor("new waypoint") { screen.waypointViewModel.waypoint.value }
        // A photo as the camera's or the gallery's result hands it on (no file: its thumbnail can't be read here)
        screen.waypointViewModel.photoReceived(Uri.fromFile(File(main.filesDir, "elk.jpg")))
        val binding = screen.requireViewBinding
        // The edit-photos button only becomes visible once the received photo is in the list, so
        // the test waits for it before clicking.
        waitFor("edit photos") { binding.createWaypointEditPhotosButton.takeIf { it.visibility == View.VISIBLE } }.performClick()

        // The first row's view holder exists only after the edit list has laid out; the cast
        // yields null until it has, and the wait keeps going.
        val photo = waitFor("photo to edit") { binding.editPhotosRecyclerView.findViewHolderForAdapterPosition(0) as? EditPhotosAdapter.EditPhotoViewHolder }
        photo.image.performClick()
        // Delete is enabled only once a photo is selected, which the tap on its image above does.
        waitFor("delete enabled") { binding.editPhotoDeleteButton.takeIf { it.isEnabled } }.performClick()
        // Deleting the only photo leaves the view model's photo list empty.
        waitFor("photo deleted") { screen.waypointViewModel.photoListItems.value.takeIf { it.isEmpty() } }
    }
}
