package com.galrotra.galrotra.content

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderCollectionViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderUiEvent
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.notes.FolderNotesViewModel
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.storeSignedInUser
import galrotra.xgps.XgpsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Creates and deletes a folder through the folders tab's view model as Hilt builds it in the main screen. */
@RunWith(RobolectricTestRunner::class)
class FoldersTabTest {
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

    @Test fun createAndDeleteAFolder() {
        val launcher = Robolectric.buildActivity(XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = followStartedActivities(launcher) as MainActivity
        val viewModels = ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, main.defaultViewModelCreationExtras)
        val folders = viewModels[FolderCollectionViewModel::class.java]

        folders.onUiEvent(FolderUiEvent.AddNewFolder("Elk camp"))
        val created = await("new folder listed") { folders.state.value.collections.firstOrNull { it.listItem.name == "Elk camp" } }
        assertTrue(created.viewerOwned)
        assertEquals("user-1", created.listItem.createdBy)

        // Folder notes are for subscribers: a basic account (as every account starts) doesn't get them.
        val notes = viewModels[FolderNotesViewModel::class.java]
        val fetch = notes.fetchNotes(created.listItem.uuid)!!
        await("notes checked") { fetch.takeIf { it.isCompleted } }
        assertFalse(notes.state.value.showNotes)

        folders.onUiEvent(FolderUiEvent.DeleteFolderClicked(created.listItem.uuid, entityCount = 0, isOwnedByUser = true))
        await("folder gone") { folders.state.value.collections.takeIf { list -> list.none { it.listItem.uuid == created.listItem.uuid } } }
    }
}
