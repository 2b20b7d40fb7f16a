/*
 * Saves a waypoint with notes and opens its details as a map tap would. It checks that
 * UCCViewWaypointDetailsFragment shows the name, notes and formatted position. It then presses
 * delete and the dialog's confirm button through Compose semantics, and waits for the fragment to
 * close before asking the repository.
 */
package com.galrotra.galrotra.markups.details

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import com.galrotra.common.utils.fromSharedPreferences
import com.galrotra.galrotra.composeTexts
import com.galrotra.geometry.CoordinateFormat
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.displayInFormat
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.usercreatedcontent.ui.R as UccR
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.galrotra.galrotra.waitFor
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.composeRoot

/** A saved waypoint opened from the running app shows its details over the map; delete there removes it. */
@RunWith(RobolectricTestRunner::class)
class WaypointDetailsTest {

    /**
     * Finds, depth-first in the merged semantics tree, the first node whose text equals label and
     * which has OnClick, and invokes that action; with no match the !! throws.
     */
    private fun tap(root: ViewRootForTest, label: String) {
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true && SemanticsActions.OnClick in it.config }
                ?: n.children.firstNotNullOfOrNull(::find)
        find(root.semanticsOwner.rootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test fun aSavedWaypointShowsItsDetailsAndDeleteThereRemovesIt() {
        val main = startSignedIn()
        val waypoint = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Tree stand").copy(notes = "North edge")
        var saved: Boolean? = null
        main.lifecycleScope.launch { saved = main.markupRepository.saveMarkup(waypoint).isSuccess }
        assertTrue(waitFor("saved") { saved })

        // As a waypoint tapped on the map asks for it.
        main.mainActivityViewModel.requestMarkupDetail(waypoint, fromMap = true)
        val details = waitFor("details screen") {
            main.supportFragmentManager.fragments.filterIsInstance<UCCViewWaypointDetailsFragment>().firstOrNull()?.view as? ComposeView
        }
        // Formats the point with the coordinate format read from the app's preferences, so the
        // expected text matches the screen's.
        val position = ONXPoint(45.5, -110.25).displayInFormat(true, CoordinateFormat.fromSharedPreferences(main))
        val texts = waitFor("details shown") { composeTexts(details).takeIf { "Tree stand" in it && main.getString(UccR.string.action_delete) in it } }
        assertTrue(texts.toString(), "North edge" in texts && position in texts)

        // Delete is on the details screen's own Compose root; the confirm button is on the newest
        // dialog's root.
        tap(composeRoot(details)!!, main.getString(UccR.string.action_delete))
        val confirm = waitFor("delete confirmation") { ShadowDialog.getLatestDialog()?.window?.decorView?.let(::composeRoot) }
        tap(confirm, main.getString(UccR.string.delete_confirm))

        // takeIf maps false to null, so the wait goes on until the fragment is removed.
        waitFor("details closed") { main.supportFragmentManager.fragments.none { it is UCCViewWaypointDetailsFragment }.takeIf { it } }
        var stillThere: Boolean? = null
        main.lifecycleScope.launch {
            // False when the markup is gone or flagged deleted, true while it is still live.
            stillThere = main.markupRepository.fetchMarkupForUUID(waypoint.uuid).getOrNull()?.let { !it.isDeleted } ?: false
        }
        // Polls until stillThere is false: true turns into null and keeps the wait going.
        assertTrue(waitFor("deleted") { stillThere?.not()?.takeIf { it } })
    }
}
