/*
 * Drives folder creation and deletion through the signed-in MainActivity. The first test goes
 * through the UI: it opens the content tab from the bottom navigation and taps New folder. It then
 * types into the Compose dialog by invoking semantics actions directly and waits for the name to
 * show. The second test works on the activity-scoped FolderCollectionViewModel and
 * FolderNotesViewModel and watches their state flows. await and waitFor hand back the block's
 * value once it is non-null.
 */
package com.galrotra.galrotra.content

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.composeRoot
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderCollectionViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.FolderUiEvent
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders.notes.FolderNotesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.galrotra.galrotra.waitFor
import com.galrotra.galrotra.startSignedIn

/** Creates folders from My content's folders and deletes one through the folders tab's view model as Hilt builds it in the main screen. */
@RunWith(RobolectricTestRunner::class)
class FoldersTabTest {

    /**
     * Creates a folder through the New folder dialog and expects its name to be shown in the
     * activity afterwards.
     */
    @Test fun newFolderInMyContentCreatesTheNamedFolder() {
        val main = startSignedIn()
        val navigation = main.supportFragmentManager.findFragmentById(R.id.bottom_navigation_container) as BottomNavigationFragment
        // Clicking the menu item's view switches the bottom navigation to the content tab.
        navigation.binding!!.bottomNavigationNavMenu.findViewById<View>(R.id.bottom_nav_content).performClick()
        tap(main, "New folder")
        // The latest Robolectric dialog counts only while showing; its decor view's Compose root
        // gives the dialog's semantics tree.
        val dialog = await("name asked") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::composeRoot) }
        // Depth-first search: a node that matches is returned before its children are looked at,
        // and children are tried in order.
        fun find(n: SemanticsNode, matches: (SemanticsNode) -> Boolean): SemanticsNode? = n.takeIf(matches) ?: n.children.firstNotNullOfOrNull { find(it, matches) }
        fun node(matches: (SemanticsNode) -> Boolean) = find(dialog.semanticsOwner.rootSemanticsNode, matches)
        // The first node offering SetText is the name field; invoking the action sets its text
        // without a keyboard.
        node { SemanticsActions.SetText in it.config }!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Elk camp"))
        // Waits until the field's EditableText reads the name, so Save isn't pressed before the
        // text is in state.
        await("name typed") { node { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Elk camp" } }
        // Picks the clickable node whose Text includes "Save" and invokes its click action.
        node { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Save" } == true }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        await("folder listed") { findText(main, "Elk camp") }
    }

    /**
     * Adds a folder via the view model, checks its owner fields and notes access, then deletes it.
     */
    @Test fun createAndDeleteAFolder() {
        val main = startSignedIn()
        // Built on the activity's store and default factory, so it returns the view models held by
        // the activity, creating them there if absent.
        val viewModels = ViewModelProvider.create(main.viewModelStore, main.defaultViewModelProviderFactory, main.defaultViewModelCreationExtras)
        val folders = viewModels[FolderCollectionViewModel::class.java]

        folders.onUiEvent(FolderUiEvent.AddNewFolder("Elk camp"))
        // Polls the state until a collection named "Elk camp" is listed and returns that entry.
        val created = waitFor("new folder listed") { folders.state.value.collections.firstOrNull { it.listItem.name == "Elk camp" } }
        // The signed-in user made it, so the entry is owned by the viewer and created by user-1.
        assertTrue(created.viewerOwned)
        assertEquals("user-1", created.listItem.createdBy)

        // Folder notes are for subscribers: a basic account (as every account starts) doesn't get them.
        val notes = viewModels[FolderNotesViewModel::class.java]
        // fetchNotes returns a handle for the started check; !! fails the test if none was
        // started.
        val fetch = notes.fetchNotes(created.listItem.uuid)!!
        // showNotes is read only after the check completes, so a still-false initial state can't
        // pass by accident.
        waitFor("notes checked") { fetch.takeIf { it.isCompleted } }
        assertFalse(notes.state.value.showNotes)

        // Deletes with entityCount 0 and isOwnedByUser true, matching the empty folder just made
        // by this user.
        folders.onUiEvent(FolderUiEvent.DeleteFolderClicked(created.listItem.uuid, entityCount = 0, isOwnedByUser = true))
        // Done once no listed collection has the created folder's uuid.
        waitFor("folder gone") { folders.state.value.collections.takeIf { list -> list.none { it.listItem.uuid == created.listItem.uuid } } }
    }
}
