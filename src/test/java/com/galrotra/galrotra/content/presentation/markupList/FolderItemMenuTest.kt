package com.galrotra.galrotra.content.presentation.markupList

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MarkupEllipsisMenuFunction
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.FolderDetailFragment
import com.galrotra.galrotra.content.presentation.addToFolder.AddToFolderFragment
import com.galrotra.galrotra.markups.MarkupEllipsisMenuData
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.tap
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.google.android.material.bottomsheet.BottomSheetDialog
import android.view.View
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.galrotra.galrotra.content.await

/** A folder's item menu: "Go to" leads to the waypoint (and is then hidden), "Remove from folder" takes it out of the folder; a menu's "Add to folder" files it. */
@RunWith(RobolectricTestRunner::class)
class FolderItemMenuTest {
    @Test fun goToThenRemoveAWaypointFromTheFolder() {
        storeSignedInUser("user-1")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val repository = main.markupRepository
        val kept = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Alpha stand")
        // a minute newer, so that it is the first row (the rows are newest first) however fast the two are made
        val removed = WaypointCreator.create("user-1", ONXPoint(45.6, -110.2), name = "Bravo blind")
            .let { it.copy(created = Date(it.created.time + 60_000)) }
        var folderId: String? = null
        main.lifecycleScope.launch {
            listOf(kept, removed).forEach { repository.saveMarkup(it).getOrThrow() }
            val folder = repository.createCollection("user-1", "Elk camp").getOrNull()!!
            repository.updateCollectionMarkupEntities(folder.uuid, listOf(kept, removed), emptyList())
            folderId = folder.uuid
        }
        main.mainActivityViewModel.requestFolderDetail(await { folderId }, AnalyticsEvent.MarketingOrigin.MY_CONTENT_LIST)
        // the detail's view may be made again (the go-to moves the map under it), so it is looked up each time
        fun detail() = (main.supportFragmentManager.fragments.filterIsInstance<FolderDetailFragment>().firstOrNull()?.view as? ComposeView)?.let(::composeTexts)
        await { detail()?.takeIf { it.indexOf(removed.name) in 0 until it.indexOf(kept.name) } }

        fun menu(): BottomSheetDialog {
            // the rows are newest first, so the first "More" is the newer waypoint's (the one removed)
            tap(main, main.getString(R.string.folder_detail_item_menu))
            return await { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.takeIf { it.isShowing } }
        }
        menu().findViewById<View>(R.id.markup_callout_bottom_sheet_goto_waypoint)!!.performClick()
        assertEquals(removed.uuid, await { main.goToNavigationViewModel.navigatingToContentId.value })

        val again = menu()
        assertEquals(View.GONE, again.findViewById<View>(R.id.markup_callout_bottom_sheet_goto_waypoint)!!.visibility)
        again.findViewById<View>(R.id.markup_callout_bottom_sheet_remove_from_collection)!!.performClick()
        try {
            await { detail()?.takeIf { removed.name !in it && kept.name in it } }
        } catch (timeout: IllegalStateException) {
            // which step stopped: the folder's rows in the store, the fragments and their views
            var entities: List<String>? = null
            main.lifecycleScope.launch { entities = repository.fetchCollection(folderId!!).getOrNull()?.entities?.map { it.entityUUID } }
            await { entities }
            val fragments = main.supportFragmentManager.fragments.map { "${it.javaClass.simpleName}@${System.identityHashCode(it)}:${it.view != null}:${it.lifecycle.currentState}" }
            throw AssertionError("list ${detail()}; folder holds $entities (removed ${removed.uuid}); fragments $fragments", timeout)
        }
        assertEquals(listOf(kept.uuid), filed(main, folderId!!))
    }

    /** The waypoints in the folder, once it holds exactly one. */
    private fun filed(main: MainActivity, folderId: String): List<String> {
        var entities: List<String>? = null
        return await {
            main.lifecycleScope.launch { entities = main.markupRepository.fetchCollection(folderId).getOrNull()?.entities?.map { it.entityUUID } }
            entities?.takeIf { it.size == 1 }
        }
    }

    @Test fun addToFolderFromTheMenuFilesTheWaypointInThePickedFolder() {
        storeSignedInUser("user-1")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val waypoint = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Charlie saddle")
        var folderId: String? = null
        main.lifecycleScope.launch {
            main.markupRepository.saveMarkup(waypoint).getOrThrow()
            folderId = main.markupRepository.createCollection("user-1", "Late season").getOrNull()!!.uuid
        }
        await { folderId }
        MarkupEllipsisMenuFunction(main)(MarkupEllipsisMenuData(waypoint, AnalyticsEvent.MarketingOrigin.ALL_CONTENT_LIST, isOwnedByViewer = true))
        await { (ShadowDialog.getLatestDialog() as? BottomSheetDialog)?.takeIf { it.isShowing } }
            .findViewById<View>(R.id.markup_callout_bottom_sheet_add_to_collection)!!.performClick()
        await { main.supportFragmentManager.fragments.filterIsInstance<AddToFolderFragment>().firstOrNull()?.view }
        tap(main, "Late season")
        assertEquals(listOf(waypoint.uuid), filed(main, folderId!!))
    }
}
