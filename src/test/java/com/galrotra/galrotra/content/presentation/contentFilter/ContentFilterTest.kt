/*
 * Saves two waypoints with different icons, opens the content list and its filter screen, and
 * filters by the 4x4 icon. It expects only Jeep trail to stay listed and the filter button to show
 * a count of one. It then reopens the filter from that counted button and clears it, expecting
 * both names back.
 */
package com.galrotra.galrotra.content.presentation.contentFilter

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.content.contentlist.uses.markuplist.MarkupListFragment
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

/** The list of all content opens the filter screen; filtering by a waypoint icon leaves that icon's waypoints, clearing shows all again. */
@RunWith(RobolectricTestRunner::class)
class ContentFilterTest {
    /**
     * Filters to one icon's waypoints, checks the count on the filter button, then clears the
     * filter.
     */
    @Test fun theListShowsOnlyTheWaypointsOfTheIconPicked() {
        storeSignedInUser("user-1")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // One waypoint gets icon "4x4" and the other "Access Point", so a 4x4 filter keeps only
        // names[0].
        val names = listOf("Jeep trail", "Gate")
        var saved = false
        main.lifecycleScope.launch {
            // Both saves run in order in one coroutine; saved is set last.
            main.markupRepository.saveMarkup(WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = names[0], icon = "4x4")).getOrThrow()
            main.markupRepository.saveMarkup(WaypointCreator.create("user-1", ONXPoint(45.6, -110.25), name = names[1], icon = "Access Point")).getOrThrow()
            saved = true
        }
        // takeIf turns false into null until the saves finish.
        await { saved.takeIf { it } }

        // Opens the content list fragment.
        main.mainActivityViewModel.requestMarkupList(MarkupType.NONE)
        // the list's view is made again when the filter screen closes, so it is looked up each time
        fun list() = main.supportFragmentManager.fragments.filterIsInstance<MarkupListFragment>().firstOrNull()?.view as? ComposeView
        // An empty set while the list view is missing, so callers keep waiting.
        fun shown() = list()?.let { composeTexts(it).filter { text -> text in names }.toSet() }.orEmpty()
        // Both waypoints must be listed before filtering.
        await { shown().takeIf { it.size == 2 } }

        // The filter screen is awaited before its options are tapped.
        tap(main, main.getString(R.string.content_list_filter))
        await { main.supportFragmentManager.fragments.filterIsInstance<ContentFilterFragment>().firstOrNull() }
        // Selects the 4x4 icon option, then applies it.
        tap(main, main.getString(R.string.icon_four_x_four))
        tap(main, main.getString(R.string.set_content_apply_filter_button))
        // Waits for the list to show only Jeep trail.
        await { shown().takeIf { it == setOf("Jeep trail") } }
        // The filter button's text gains " (1)" for the one active filter.
        await { list()?.let(::composeTexts)?.takeIf { main.getString(R.string.content_list_filter) + " (1)" in it } }

        // The button is now found by its counted label, which reopens the filter screen.
        tap(main, main.getString(R.string.content_list_filter) + " (1)")
        tap(main, main.getString(R.string.clear_content_filter))
        // Clearing brings back both names.
        assertEquals(names.toSet(), await { shown().takeIf { it.size == 2 } })
    }
}
