/*
 * Creates a folder in the repository, opens My content and waits for the folder's "0 items" row.
 * It then opens the create-waypoint screen over the map, picks that folder from the add-to-folder
 * list and saves. Finally it checks two things: the repository lists only the new waypoint in the
 * folder, and the My content row, still open underneath, has updated to "1 item". Each UI step
 * waits on fragments or view-model state rather than on timing.
 */
package com.galrotra.galrotra.markups.waypoints

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.galrotra.content.presentation.addToFolder.AddToFolderFragment
import com.galrotra.geometry.ONXPoint
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.waitFor
import com.galrotra.galrotra.startSignedIn

/** "Add to folder" on the waypoint screen opens the folder list over the map; the folder picked holds the waypoint once it is saved, and My content's folder row counts it. */
@RunWith(RobolectricTestRunner::class)
class AddWaypointToFolderTest {

    @Test fun aFolderPickedFromTheWaypointScreenHoldsTheSavedWaypoint() {
        val main = startSignedIn()
        var folder: ContentCollection? = null
        // The repository call suspends, so it runs on the activity's scope and the folder is read
        // back through waitFor; a failed create gives null, and the wait keeps going.
        main.lifecycleScope.launch { folder = main.markupRepository.createCollection("user-1", "Elk camp").getOrNull() }
        val folderId = waitFor("folder") { folder }.uuid
        // My content lists the folder, empty so far
        val navigation = main.supportFragmentManager.findFragmentById(R.id.bottom_navigation_container) as BottomNavigationFragment
        // Clicks the content tab's view inside the bottom navigation menu directly.
        navigation.binding!!.bottomNavigationNavMenu.findViewById<View>(R.id.bottom_nav_content).performClick()
        waitFor("empty folder listed") { findText(main, "0 items") }

        main.setCreateWaypointFragment(ONXPoint(45.5, -110.25))
        val screen = waitFor("create waypoint screen") {
            main.supportFragmentManager.fragments.filterIsInstance<CreateEditWaypointFragment>().firstOrNull()?.takeIf { it.viewBinding != null }
        }
        // The view model creates the new waypoint asynchronously; its uuid is needed later to
        // check the folder's contents.
        val uuid = waitFor("new waypoint") { screen.waypointViewModel.waypoint.value }.uuid
        screen.waypointViewModel.addToFolderClicked()
        val folders = waitFor("folder list") { main.supportFragmentManager.fragments.filterIsInstance<AddToFolderFragment>().firstOrNull() }
        // Choosing before the list has loaded would find no folder to match, so the test waits for
        // a non-empty list.
        waitFor("folders loaded") { folders.folders.value.takeIf { it.isNotEmpty() } }
        folders.folderChosen(folderId)
        // The waypoint screen is back once its view binding exists and no add-to-folder fragment
        // remains.
        waitFor("back on the waypoint screen") { screen.viewBinding?.takeIf { main.supportFragmentManager.fragments.none { it is AddToFolderFragment } } }
        screen.requireViewBinding.saveButton.performClick()

        waitFor("screen closed") { main.supportFragmentManager.fragments.none { it is CreateEditWaypointFragment }.takeIf { it } }
        var inFolder: List<String>? = null
        // Maps the folder's markups to their uuids, so the assert checks that the folder holds
        // exactly the one new waypoint.
        main.lifecycleScope.launch { inFolder = main.markupRepository.fetchCollectionMarkups(folderId).getOrNull()?.map { it.uuid } }
        assertEquals(listOf(uuid), waitFor("folder contents") { inFolder })
        // My content's folder row, open all along, counts it
        waitFor("folder row counts it") { findText(main, "1 item") }
    }
}
