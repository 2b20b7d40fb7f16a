/*
 * Opens the map-mode filter fragment in a Robolectric MainActivity, works its Compose UI and
 * checks richContentRepository's mapModeFilterConfig. The first test finds the Hike toggle by
 * searching Compose semantics for a clickable node with that label, then calls its OnClick action
 * directly. The second test taps Snow while the filters are still loading and waits for Snow to
 * take effect. It then checks that a basic member sees DIRT's difficulty filters disabled, beside
 * the paid-membership text.
 */
package com.galrotra.galrotra.mapmode

import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.variantconfig.VariantConfigContract.ActivityType
import com.galrotra.map.MapMode
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.galrotra.galrotra.waitFor
import java.time.Duration

/** A filter set on the map-mode filter screen changes the filters the map is given. */
@RunWith(RobolectricTestRunner::class)
class MapModeFilterScreenTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

    /**
     * Wraps a boolean condition for waitFor, where null means keep waiting: true.takeIf gives null
     * while the condition is false.
     */
    private fun until(what: String, condition: () -> Boolean) = waitFor(what) { true.takeIf { condition() } }

    @Test fun untickingAnActivityTakesItOffTheMapsFilters() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val repository = activity.richContentRepository
        // Waits until the repository holds a config, so the screen opens on a known mode.
        until("the map mode's start") { repository.mapModeFilterConfig.value != null }

        activity.setMapModeFilterFragment()
        idle()
        // single throws unless exactly one MapModeFilterFragment is attached.
        val screen = activity.supportFragmentManager.fragments.filterIsInstance<MapModeFilterFragment>().single()
        // The state is cast to StateFlow so its current value can be read without collecting it.
        until("the filters") { (screen.viewModel.state as StateFlow<MapModeUiState>).value.isLoaded }
        idle()

        // DIRT's activities are hike and backpack; untick "Hike".
        val label = activity.getString(R.string.map_mode_activity_hike)
        // Depth-first search: a node matches when one of its Text entries equals the label and it
        // carries an OnClick action. Otherwise the first match among its children is returned, or
        // null if there is none.
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true && SemanticsActions.OnClick in it.config }
                ?: n.children.firstNotNullOfOrNull(::find)
        val view = screen.requireView() as ComposeView
        // The semantics tree is read from the ComposeView's first child through ViewRootForTest.
        val hike = find((view.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode)
        // On failure, the message lists every text on the screen.
        assertNotNull("no \"$label\" toggle in ${composeTexts(view)}", hike)
        hike!!.config[SemanticsActions.OnClick].action!!.invoke()

        // Waits until the off list is exactly [HIKE]; a list that also holds BACKPACK would keep
        // it waiting.
        until("the new filters on the map") { repository.mapModeFilterConfig.value?.offActivities == listOf(ActivityType.HIKE) }
        assertEquals(listOf(ActivityType.BACKPACK), repository.mapModeFilterConfig.value!!.onActivities)
    }

    @Test fun aBasicMembersLockedFiltersShowAndSnowOpens() {
        val main = startSignedIn()
        until("the map mode's start") { main.richContentRepository.mapModeFilterConfig.value != null }
        main.setMapModeFilterFragment()

        // Snow, tapped while the filters still load, is taken once they have loaded.
        tap(main, main.getString(R.string.map_mode_snow))
        // Text that only the Snow tab shows confirms that the tab rendered.
        waitFor("the Snow tab's filters") { findText(main, main.getString(R.string.map_mode_range_snow_trail_length)) }
        until("Snow in force") { main.richContentRepository.getCurrentModeOrNull() == MapMode.SNOW }

        // The basic member's filters show, locked, behind the paid-membership text.
        tap(main, main.getString(R.string.map_mode_dirt))
        val easy = waitFor("the filters") { findText(main, main.getString(R.string.rich_content_difficulty_easy)) }
        // Disabled in the node's semantics is what locked means here.
        assertTrue(SemanticsProperties.Disabled in easy.config)
        assertNotNull(findText(main, main.getString(R.string.upsell_trailfilters_maplayers)))
    }
}
