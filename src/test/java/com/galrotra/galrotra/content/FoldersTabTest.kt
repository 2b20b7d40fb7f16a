package com.galrotra.galrotra.content

import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderCollectionViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderUiEvent
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.notes.FolderNotesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.waitFor
import com.galrotra.galrotra.startSignedIn

/** Creates and deletes a folder through the folders tab's view model as Hilt builds it in the main screen. */
@RunWith(RobolectricTestRunner::class)
class FoldersTabTest {

    @Test fun createAndDeleteAFolder() {
        val main = startSignedIn()
        val viewModels = ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, main.defaultViewModelCreationExtras)
        val folders = viewModels[FolderCollectionViewModel::class.java]

        folders.onUiEvent(FolderUiEvent.AddNewFolder("Elk camp"))
        val created = waitFor("new folder listed") { folders.state.value.collections.firstOrNull { it.listItem.name == "Elk camp" } }
        assertTrue(created.viewerOwned)
        assertEquals("user-1", created.listItem.createdBy)

        // Folder notes are for subscribers: a basic account (as every account starts) doesn't get them.
        val notes = viewModels[FolderNotesViewModel::class.java]
        val fetch = notes.fetchNotes(created.listItem.uuid)!!
        waitFor("notes checked") { fetch.takeIf { it.isCompleted } }
        assertFalse(notes.state.value.showNotes)

        folders.onUiEvent(FolderUiEvent.DeleteFolderClicked(created.listItem.uuid, entityCount = 0, isOwnedByUser = true))
        waitFor("folder gone") { folders.state.value.collections.takeIf { list -> list.none { it.listItem.uuid == created.listItem.uuid } } }
    }
}
