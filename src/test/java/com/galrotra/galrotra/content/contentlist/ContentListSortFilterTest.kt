/*
 * Saves three waypoints in a non-alphabetical order, opens the content list, and picks name
 * ascending and then name descending from the sort-order menu. After each pick it waits until the
 * names appear in that order. order() reads the composed texts and keeps only the three names, so
 * their position in the texts is the displayed order.
 */
package com.galrotra.galrotra.content.contentlist

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.lifecycleScope
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.content.contentlist.uses.markuplist.MarkupListFragment
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import kotlinx.coroutines.launch
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.galrotra.galrotra.composeRoot
import com.galrotra.galrotra.content.await

/** The list of all the user's content follows the sort order the user picks from its menu. */
@RunWith(RobolectricTestRunner::class)
class ContentListSortFilterTest {
    /**
     * Returns null while there is no Compose root or no clickable node with label, so await keeps
     * retrying; it returns the node after invoking its click.
     */
    private fun tapShown(view: View, label: String) = await("\"$label\" shown") {
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
                ?: n.children.firstNotNullOfOrNull(::find)
        composeRoot(view)?.let { find(it.semanticsOwner.rootSemanticsNode) }?.also { it.config[SemanticsActions.OnClick].action!!.invoke() }
    }

    @Test fun theListFollowsThePickedSortOrder() {
        storeSignedInUser("user-1")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Saved as Bravo, Alpha, Charlie, so a sorted list reads Alpha, Bravo, Charlie and
        // reversed reads Charlie, Bravo, Alpha.
        val names = listOf("Bravo blind", "Alpha stand", "Charlie camp")
        var saved = false
        main.lifecycleScope.launch {
            // Each waypoint sits 0.1 degrees of latitude further north than the one before.
            names.forEachIndexed { i, name -> main.markupRepository.saveMarkup(WaypointCreator.create("user-1", ONXPoint(45.5 + i / 10.0, -110.25), name = name)).getOrThrow() }
            saved = true
        }
        // takeIf turns false into null, so await keeps waiting until the coroutine sets saved.
        await("waypoints saved") { saved.takeIf { it } }

        main.mainActivityViewModel.requestMarkupList(MarkupType.NONE)
        val list = await("content list") { main.supportFragmentManager.fragments.filterIsInstance<MarkupListFragment>().firstOrNull()?.view as? ComposeView }
        // Keeps only the waypoint names, in composed order; other texts on screen are ignored.
        fun order() = composeTexts(list).filter { it in names }
        // Waits until all three are listed before any sort is picked.
        await("waypoints listed") { order().takeIf { it.size == 3 } }

        // Opens the sort menu; the next tap picks the option from it.
        tapShown(list, main.getString(R.string.land_area_filer_sort_order))
        tapShown(list, main.getString(R.string.content_sort_ascending_name))
        // The label's order() is read once when the message is built, before waiting, so a failure
        // shows the order seen at that moment.
        await("sorted A to Z, was ${order()}") { order().takeIf { it == names.sorted() } }
        tapShown(list, main.getString(R.string.land_area_filer_sort_order))
        tapShown(list, main.getString(R.string.content_sort_descending_name))
        // Reopens the menu for the second pick.
        await("sorted Z to A, was ${order()}") { order().takeIf { it == names.sorted().reversed() } }
    }
}
