/*
 * Seeds two waypoints and a folder through the main screen's repository on its lifecycle scope,
 * then asks the main view model for the select-content sheet on one waypoint with the
 * add-to-folder destination. Each later step is gated by await, which polls until its block
 * returns non-null: first the sheet's binding, then its listed texts, then the folder picker's
 * ComposeView, and last the folder's filed entities read back from the repository. The seeding
 * must finish before the request, so that the sheet and the folder picker find the data already
 * stored.
 */
package com.galrotra.galrotra.content.presentation.selectContent

import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.content.presentation.addToFolder.AddToFolderFragment
import com.galrotra.galrotra.databinding.FragmentSelectContentBinding
import com.galrotra.galrotra.markups.data.PresentSelectContent
import com.galrotra.galrotra.markups.data.SelectContentDestination
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.tap
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.content.await

/** The select-content sheet, asked of the main screen to add content to a folder: the picked waypoint is listed and, confirmed, filed in the folder chosen. */
@RunWith(RobolectricTestRunner::class)
class SelectContentTest {
    @Test fun thePickedWaypointGoesIntoTheChosenFolder() {
        storeSignedInUser("user-1")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val repository = main.markupRepository
        val waypoint = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Salt lick")
        var folderId: String? = null
        // folderId is assigned last in this coroutine, so once it is non-null both saves have
        // already returned.
        main.lifecycleScope.launch {
            repository.saveMarkup(waypoint).getOrThrow()
            // A second waypoint the sheet must leave out, which proves the list holds only the
            // picked one.
            repository.saveMarkup(WaypointCreator.create("user-1", ONXPoint(45.6, -110.25), name = "Ridge glass")).getOrThrow()
            folderId = repository.createCollection("user-1", "Hunt spots").getOrNull()!!.uuid
        }
        await { folderId }

        main.mainActivityViewModel.requestSelectContent(PresentSelectContent(waypoint.uuid, SelectContentDestination.ADD_TO_FOLDER, isRoute = false))
        val sheet = await { main.supportFragmentManager.fragments.filterIsInstance<SelectContentFragment>().firstOrNull()?.viewBinding }
        // Rows are read from the RecyclerView's attached children, so only rows that have been
        // laid out are counted.
        fun listed(binding: FragmentSelectContentBinding) = binding.bottomSheet.markupsListRecycler.let { list ->
            (0 until list.childCount).flatMap { i -> texts(list.getChildAt(i)) }
        }
        await { listed(sheet).takeIf { "Salt lick" in it && "Ridge glass" !in it } }
        assertEquals("1 selected", sheet.footerCount.text.toString())

        sheet.addOrShareConfirmButton.performClick()
        await { main.supportFragmentManager.fragments.filterIsInstance<AddToFolderFragment>().firstOrNull()?.view as? ComposeView }
        tap(main, "Hunt spots")
        var filed: List<String>? = null
        val inFolder = await {
            // Each poll launches a fresh read and returns what an earlier read stored, so the
            // first polls may see null or an empty folder and keep waiting.
            main.lifecycleScope.launch { filed = repository.fetchCollection(folderId!!).getOrNull()?.entities?.map { it.entityUUID } }
            filed?.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf(waypoint.uuid), inFolder)
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
