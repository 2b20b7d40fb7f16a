/*
 * Puts two of three waypoints into a folder and opens its detail screen with an account server
 * running. It expects a "Waypoints (2)" group header with the newer waypoint above the older and
 * the outside waypoint absent. Tapping the header then hides both rows while the header stays.
 */
package com.galrotra.galrotra.content.contentlist

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.content.contentlist.uses.folderdetail.FolderDetailFragment
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.stubserver.AccountServer
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.composeRoot
import com.galrotra.galrotra.content.await
import com.galrotra.galrotra.startSignedIn

/** A folder's detail lists only the folder's items, grouped by type and newest first; a tapped group header folds its rows away. */
@RunWith(RobolectricTestRunner::class)
class FolderContentListTest {
    /**
     * Finds the first clickable node whose Text includes label and invokes it, or throws
     * AssertionError.
     */
    private fun tap(view: View, label: String) {
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
                ?: n.children.firstNotNullOfOrNull(::find)
        val node = find(composeRoot(view)!!.semanticsOwner.rootSemanticsNode) ?: throw AssertionError("no \"$label\" to tap")
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * The server answers "user-1" for "access" and null otherwise; use stops it when the block
     * ends.
     */
    @Test fun aFoldersItemsAreGroupedSortedAndFiltered() = AccountServer({ if (it == "access") "user-1" else null }).start().use { server ->
        // Online, as the folder's sharing is asked of the server.
        val main = startSignedIn(server.baseUrl)
        val repository = main.markupRepository

        // Two waypoints in the folder (the second made later), one outside it.
        val older = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Alpha stand")
        // The pause keeps the two waypoints from sharing a creation instant, so newest-first puts
        // Bravo blind above Alpha stand.
        Thread.sleep(20)
        val newer = WaypointCreator.create("user-1", ONXPoint(45.6, -110.2), name = "Bravo blind")
        // Saved like the others but never added to the folder.
        val outside = WaypointCreator.create("user-1", ONXPoint(45.7, -110.1), name = "Outside camp")
        var folderId: String? = null
        main.lifecycleScope.launch {
            listOf(older, newer, outside).forEach { repository.saveMarkup(it).getOrThrow() }
            val folder = repository.createCollection("user-1", "Elk camp").getOrNull()!!
            // older and newer go into the folder as the second argument; the third is empty.
            repository.updateCollectionMarkupEntities(folder.uuid, listOf(older, newer), emptyList())
            folderId = folder.uuid
        }
        // The inner await waits for the launched block to finish, then the folder's detail is
        // requested with the folder id.
        main.mainActivityViewModel.requestFolderDetail(await("folder made") { folderId }, AnalyticsEvent.MarketingOrigin.MY_CONTENT_LIST)
        // The detail fragment's view is a ComposeView, read for texts and taps below.
        val detail = await("folder detail") { main.supportFragmentManager.fragments.filterIsInstance<FolderDetailFragment>().firstOrNull()?.view as? ComposeView }

        // The list shows everything until the folder has been fetched and its rule applied.
        val rows = await("folder's items listed") { composeTexts(detail).takeIf { "Alpha stand" in it && it.any { t -> t.startsWith("Waypoints") } } }
        // Only the group header and the three names are kept; the expected order is the header,
        // newer, older, with Outside camp missing.
        assertEquals(listOf("Waypoints (2)", "Bravo blind", "Alpha stand"), rows.filter { it.startsWith("Waypoints") || it in listOf(older.name, newer.name, outside.name) })

        // Tapping the header folds the group.
        tap(detail, "Waypoints (2)")
        // Both rows are gone while the header is still composed.
        await("group folded") { composeTexts(detail).takeIf { "Alpha stand" !in it && "Bravo blind" !in it && "Waypoints (2)" in it } }
        // Makes Unit the use block's last value, so the test function returns Unit as JUnit needs.
        Unit
    }
}
