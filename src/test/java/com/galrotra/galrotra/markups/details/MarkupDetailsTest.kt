/*
 * Saves a Line directly through markupRepository, asks mainActivityViewModel for its details as a
 * map tap would, and reads the texts of ViewMarkupDetailsContainerFragment's ComposeView. It then
 * taps delete and walks the semantics of the newest dialog to check the title and press the
 * confirm button. Last, it waits for the fragment to leave before checking the repository. Each
 * async step is bridged with a nullable variable or a waitFor poll.
 */
package com.galrotra.galrotra.markups.details

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import com.galrotra.common.utils.style.LineStyle
import com.galrotra.common.utils.style.LineWeight
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.utils.getFormattedDistanceForApp
import com.galrotra.galrotra.waitFor
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.calculateDistance
import com.galrotra.markups.data.entity.Line
import com.galrotra.markups.data.entity.creators.LineCreator
import com.galrotra.usercreatedcontent.ui.R as UccR
import java.util.Date
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.composeRoot

/** A stored line opened as a tapped line is: its details show its name, length and notes; delete there asks by that name and removes it. */
@RunWith(RobolectricTestRunner::class)
class MarkupDetailsTest {

    @Test fun aStoredLineShowsItsDetailsAndDeleteThereRemovesIt() {
        val main = startSignedIn()
        val points = listOf(ONXPoint(45.5, -110.25), ONXPoint(45.51, -110.25), ONXPoint(45.51, -110.23))
        val now = Date()
        // The positional arguments after the GeoJSON are the bounds: highest then lowest latitude,
        // then highest then lowest longitude, here taken from the three points.
        val line = Line(
            "line-1", "user-1", "Ridge trail", "Steep at the top",
            LineCreator.generateGeoJson(points, "LineString", true, LineWeight.NORMAL, LineStyle.SOLID, null, Line.DEFAULT_COLOR),
            45.51, 45.5, -110.23, -110.25, now, now, isSelected = true, hasBeenShared = false, isOnServer = false, isDeleted = false, isAheadOfServer = true,
        )
        // Stays null until the coroutine runs, so waitFor polls; a failed save yields false and
        // fails the assertTrue.
        var saved: Boolean? = null
        main.lifecycleScope.launch { saved = main.markupRepository.saveMarkup(line).isSuccess }
        assertTrue(waitFor { saved })

        main.mainActivityViewModel.requestMarkupDetail(line, fromMap = true)
        val details = waitFor {
            main.supportFragmentManager.fragments.filterIsInstance<ViewMarkupDetailsContainerFragment>().firstOrNull()?.view as? ComposeView
        }
        // Formats the length in every unit system, so the check passes whichever one the settings
        // pick.
        val lengths = UnitSystem.entries.map { calculateDistance(points, it).getFormattedDistanceForApp().distance }
        waitFor { composeTexts(details).takeIf { "Ridge trail" in it } }
        // The name and the delete button are awaited separately, so texts holds the screen once
        // its actions are drawn.
        val texts = waitFor { composeTexts(details).takeIf { main.getString(UccR.string.action_delete) in it } }
        assertTrue(texts.toString(), "Ridge trail" in texts && "Steep at the top" in texts && main.getString(UccR.string.action_edit) in texts)
        assertTrue(texts.toString(), main.getString(R.string.line_quick_stat_distance) in texts && texts.any { text -> lengths.any { text.startsWith(it) } })

        tap(main, main.getString(UccR.string.action_delete))
        val confirm = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let(::composeRoot) }
        // Gathers texts from the unmerged tree so the title is matched as its own string.
        fun texts(n: SemanticsNode): List<String> = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.children.flatMap(::texts)
        val dialogTexts = texts(confirm.semanticsOwner.unmergedRootSemanticsNode)
        assertTrue(dialogTexts.toString(), main.getString(R.string.details_delete_title, "Ridge trail") in dialogTexts)
        // Searches the merged tree, where a button's label merges into the clickable node that
        // holds OnClick.
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == main.getString(UccR.string.delete_confirm) } == true && SemanticsActions.OnClick in it.config }
                ?: n.children.firstNotNullOfOrNull(::find)
        find(confirm.semanticsOwner.rootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()

        // takeIf maps false to null, so waitFor keeps polling until no details fragment is left.
        waitFor { main.supportFragmentManager.fragments.none { it is ViewMarkupDetailsContainerFragment }.takeIf { it } }
        var deleted: Boolean? = null
        // A missing markup counts as deleted, as does one kept with isDeleted set.
        main.lifecycleScope.launch { deleted = main.markupRepository.fetchMarkupForUUID(line.uuid).getOrNull()?.isDeleted ?: true }
        assertTrue(waitFor { deleted })
    }
}
