/*
 * Drives FolderDetailViewModel, obtained from MainActivity's store, over one folder made through
 * the activity's repository. The folder is listed, all its markups are hidden, and its only
 * waypoint is removed. Meanwhile the one-shot results flow is collected to check the removal it
 * reports.
 */
package com.galrotra.galrotra.content.presentation.folderDetail

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.waitFor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The folder view model of the land-area details: a folder's markups listed, hidden from the map, one taken out. */
@RunWith(RobolectricTestRunner::class)
class FolderDetailViewModelTest {

    /**
     * Runs before each test, so the activity starts with a signed-in user.
     */
    @Before fun signIn() = storeSignedInUser()

    @Test fun folderListsItsMarkupsHidesThemAndLetsOneGo() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val repository = main.markupRepository
        val waypoint = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Tree stand")
        var folderId: String? = null
        main.lifecycleScope.launch {
            repository.saveMarkup(waypoint)
            val folder = repository.createCollection("user-1", "Elk camp").getOrNull()!!
            repository.updateCollectionMarkupEntities(folder.uuid, listOf(waypoint), emptyList())
            folderId = folder.uuid
        }
        // Waits until the coroutine has saved, created and filed, then has the folder's id.
        val id = waitFor { folderId }

        val viewModel = ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, main.defaultViewModelCreationExtras)[FolderDetailViewModel::class.java]
        viewModel.getFolderDetail(id)
        // Loading is asynchronous, so this waits for a state with markups before mapping it to its
        // display form.
        val shown = waitFor { viewModel.folderDetailState.value.takeIf { it.markups.isNotEmpty() }?.toDisplay() }
        assertEquals("Elk camp", shown.folderName)
        assertEquals(1, shown.markupAndRouteCount)
        // Titles are flattened over every header; value(main) resolves each with the activity's
        // resources.
        assertEquals(listOf("Tree stand"), shown.markupList.markupHeaders.flatMap { h -> h.markups.map { it.title.value(main) } })

        viewModel.onFolderUiEvent(FolderDetailUiEvent.HideOnMapToggled(true))
        // Hiding the folder on the map must also deselect every markup in the state.
        waitFor { viewModel.folderDetailState.value.takeIf { it.allMarkupsHidden && it.markups.none { m -> m.isSelected } } }

        val results = mutableListOf<FolderOperationResult>()
        main.lifecycleScope.launch { viewModel.folderOperationResult.collect { results += it } }
        // Advancing the main looper by 10 ms lets the launched collector start before the removal
        // is requested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        viewModel.removeFolderMarkup(waypoint.uuid, id)
        waitFor { viewModel.folderDetailState.value.takeIf { it.markups.isEmpty() } }
        // Exactly one result, and it names both the waypoint and the folder.
        assertEquals(listOf(FolderOperationResult.Success.DeleteMarkupsFromContentSelection(waypoint.uuid, id)), results)
    }
}
