/*
 * Drives CreateEditWaypointViewModel directly, with no fragment, built by the activity's default
 * Hilt factory with a "mode" argument. Each stage gets its own key, so each gets a fresh instance
 * that loads from the repository. The exits helper collects exit events into a list as they are
 * emitted. The first test creates a waypoint, edits it, deletes it, and reopens it to see it
 * marked deleted. The second checks that a basic member's add-photo click emits only the limit
 * dialog.
 */
package com.galrotra.galrotra.markups.waypoints

import android.content.Context
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.common.DisplayDialog
import com.galrotra.common.color.RGBAColor
import com.galrotra.galrotra.MainActivity
import com.galrotra.geometry.ONXPoint
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.waitFor
import com.galrotra.galrotra.startSignedIn

/** Creates, edits and deletes a waypoint through the screen's view model as Hilt builds it in the main screen. */
@RunWith(RobolectricTestRunner::class)
class CreateEditWaypointTest {

    /** The screen's view model for [mode], made by the activity's Hilt factory with the fragment's "mode" argument. */
    private fun MainActivity.waypointViewModel(key: String, mode: CreateEditMode): CreateEditWaypointViewModel {
        // Copies the activity's default creation extras and adds the bundle under
        // DEFAULT_ARGS_KEY. The view model's SavedStateHandle reads that bundle as its arguments,
        // the same way it reads a fragment's.
        val extras = MutableCreationExtras(defaultViewModelCreationExtras).apply {
            set(DEFAULT_ARGS_KEY, bundleOf("mode" to mode))
        }
        // Each key gets its own entry in the activity's viewModelStore; reusing a key would return
        // the cached view model rather than build one for the new mode.
        return ViewModelProvider.create(viewModelStore, defaultViewModelProviderFactory, extras)[key, CreateEditWaypointViewModel::class.java]
    }

    /**
     * Collects on the view model's own scope from now on, so it must be called before the action
     * whose exit it should catch.
     */
    private fun CreateEditWaypointViewModel.exits() = mutableListOf<CreateEditWaypointViewModel.ExitWaypointEvent>().also { list ->
        viewModelScope.launch { exit.collect { list += it } }
    }

    @Test fun createEditAndDeleteAWaypoint() {
        val main = startSignedIn()

        // Create at a map point, with an icon, a colour, a name and notes.
        val create = main.waypointViewModel("create", CreateWaypoint(null, ONXPoint(45.5, -110.25), null, null, null))
        val created = waitFor("new waypoint") { create.waypoint.value }
        assertEquals("user-1", created.userUUID)
        val createExits = create.exits()
        create.typeClicked("Camp")
        // Takes the second colour entry and converts it to an Android colour int using the
        // activity as Context; the same int is compared with the stored colour later.
        val orange = (create.waypointColorItems.value[1] as ColorListItem.Color).color.androidColor(main as Context)
        create.colorClicked(orange)
        create.photoReceived(Uri.parse("content://media/external/images/media/7"))
        // One received photo gives two list items, since the list holds one entry besides the
        // photo; the edit stage's filterIsInstance of Photo then single relies on this.
        waitFor("photo") { create.photoListItems.value.takeIf { it.size == 2 } }
        create.saveClicked("Elk stand", "Downwind of the meadow", null)
        // The exit after saving carries the saved waypoint, whose uuid must match the created one.
        assertEquals(created.uuid, waitFor("exit after save") { createExits.firstOrNull() }.waypoint?.uuid)

        // Edit: the stored waypoint comes back from the app's repository.
        val edit = main.waypointViewModel("edit", EditWaypoint(created.uuid, false, MarkupCrudOrigin.MARKUP_INFO_CARD))
        val stored = waitFor("stored waypoint") { edit.waypoint.value }
        assertEquals(listOf("Elk stand", "Downwind of the meadow", "Camp"), listOf(stored.name, stored.notes, stored.icon))
        assertEquals(RGBAColor(orange), stored.waypointColor)
        val photo = edit.photoListItems.value.filterIsInstance<PhotoListItem.Photo>().single().photoModel
        assertEquals("content://media/external/images/media/7", photo.localURI)
        val editExits = edit.exits()
        // Null notes, yet the later checks only read the name.
        edit.saveClicked("Elk stand north", null, null)
        waitFor("exit after edit") { editExits.firstOrNull() }

        // Delete, once confirmed.
        val delete = main.waypointViewModel("delete", EditWaypoint(created.uuid, false, MarkupCrudOrigin.MARKUP_INFO_CARD))
        assertEquals("Elk stand north", waitFor("edited waypoint") { delete.waypoint.value }.name)
        // Collects the dialogs before deleteClicked, so the confirmation dialog is caught when
        // emitted.
        val dialogs = mutableListOf<DisplayDialog>().also { list -> delete.viewModelScope.launch { delete.presentDialog.collect { list += it } } }
        val deleteExits = delete.exits()
        delete.deleteClicked()
        // Runs the confirmation's positive action, with false as its argument, which is what
        // performs the delete.
        waitFor("delete dialog") { dialogs.firstOrNull() }.positiveButtonAction!!.invoke(false)
        assertTrue(waitFor("exit after delete") { deleteExits.firstOrNull() }.isExiting)

        // A fresh key, so this view model loads the waypoint again from the repository after the
        // delete.
        val reopened = main.waypointViewModel("after-delete", EditWaypoint(created.uuid, false, MarkupCrudOrigin.MARKUP_INFO_CARD))
        // Kept, marked deleted, for the sync to delete it on the server.
        assertTrue(waitFor("reopened") { reopened.waypoint.value }.isDeleted)
    }

    @Test fun basicMembersGetThePhotoLimitInsteadOfThePicker() {
        val main = startSignedIn()
        assertTrue(main.viewerRepository.subscription.isBasic())

        val create = main.waypointViewModel("create", CreateWaypoint(null, ONXPoint(45.5, -110.25), null, null, null))
        waitFor("new waypoint") { create.waypoint.value }
        val shown = mutableListOf<String>()
        // Both collectors start before the click, so whichever dialog is emitted gets recorded.
        // The assert expects only "limit", and toList copies the list at the moment it was
        // non-empty.
        create.viewModelScope.launch { create.presentAddPhotoLimitDialog.collect { shown += "limit" } }
        create.viewModelScope.launch { create.presentAddPhotoDialog.collect { shown += "picker" } }
        create.addPhotoClicked()
        assertEquals(listOf("limit"), waitFor("photo dialog") { shown.takeIf { it.isNotEmpty() }?.toList() })
    }
}
