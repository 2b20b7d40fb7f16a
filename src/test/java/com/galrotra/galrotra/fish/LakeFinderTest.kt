/*
 * Opens MainActivity against a local SupergraphServer, writes lakes placed relative to the map's
 * bounds, and installs the lake finder half expanded in the bottom navigation sheet. The first
 * test checks that only lakes inside the bounds show, then applies species toggles, including two
 * made back to back. The second test opens the trophy walleye group's show-all list, then a lake's
 * card from there. await idles the main looper and lays out the lake finder's Compose root on each
 * round. It polls for up to 15 seconds and reports the lake finder's state on timeout.
 */
package com.galrotra.galrotra.fish

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.lifecycle.ViewModelProvider
import com.galrotra.fish.FishSpecies
import com.galrotra.fish.lakefinder.LakeFinderFragment
import com.galrotra.fish.lakefinder.root.LakeFinderViewModel
import com.galrotra.fish.ui.common.FishQueryComposeFragment
import com.galrotra.fish.ui.filters.FiltersViewModel
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.tap
import com.galrotra.stubserver.SupergraphServer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The lake finder in the bottom sheet lists the supergraph's lakes in the map's bounds; a species filter narrows them; a lake tapped opens its sheet. */
@RunWith(RobolectricTestRunner::class)
class LakeFinderTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * fish and trophy are inserted raw into JSON arrays, so callers pass quoted names; the empty
     * trophy default gives an empty trophyFish list. Every lake has a boat dock site.
     */
    private fun lake(id: String, name: String, lng: Double, lat: Double, fish: String, trophy: String = "") =
        """{"id":"$id","name":"$name","area":40000.0,"location":{"type":"Point","coordinates":[$lng,$lat]},"maxDepth":12.5,
        "attributes":["FISH_SURVEY_DATA"],"latestFishSurveyYear":2023,"fishTypes":[$fish],"abundantFish":[$fish],
        "trophyFish":[$trophy],"waterAccessSites":[["boat_dock"]]}"""

    /** Waits for [value]; the lake finder is laid out each round, as the window draws no frames here. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun <T : Any> MainActivity.await(what: String, value: () -> T?): T {
        // A wall-clock budget of 15 seconds for the whole wait.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            // Runs 10 ms of main looper work per round, so posted and delayed tasks move forward.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            // Looks up the lake finder by tag among the bottom navigation container's child
            // fragments. Until it is installed the lookup gives null and nothing is laid out.
            val lakeFinder = supportFragmentManager.findFragmentById(R.id.bottom_navigation_container)
                ?.childFragmentManager?.findFragmentByTag("LakeFinderFragment")
            ((lakeFinder?.view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest)?.measureAndLayoutForTest()
            // Returns the first non-null value.
            value()?.let { return it }
            // A real sleep gives work on other threads time between rounds.
            Thread.sleep(10)
        }
        // The message carries the lake finder's state, to show what it held when time ran out.
        throw AssertionError("timed out waiting for $what: ${ViewModelProvider(this)[LakeFinderViewModel::class.java].state.value}")
    }

    @Test fun theLakesInTheMapShowAndASpeciesFilterNarrowsThem() {
        val lakes = tmp.newFile("lakes.json")
        SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }, lakesFile = lakes).start().use { server ->
            app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
                .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
            goOnline()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.await("map ready") { activity.mapRepository.mapReady.value.takeIf { it } }
            // The map's current bounds, read once the map is ready.
            val box = runBlocking { activity.mapRepository.getEnvelope()!!.toBoundingBox() }
            val (lng, lat) = (box.left + box.right) / 2 to (box.top + box.bottom) / 2
            // Walleye Lake sits at the centre, Bluegill Pond halfway from the centre to the right
            // edge, and Far Lake one degree past that edge. For example, bounds from -100 to -80
            // put them at -90, -85 and -79.
            lakes.writeText("""{"lakes":[${lake("w", "Walleye Lake", lng, lat, "\"walleye\"", "\"walleye\"")},
                ${lake("b", "Bluegill Pond", lng + (box.right - lng) / 2, lat, "\"bluegill\"")},
                ${lake("far", "Far Lake", box.right + 1.0, lat, "\"bluegill\"")}]}""")

            // The fish build's first tab: the lake finder in the bottom sheet, shown half expanded.
            val navigation = activity.supportFragmentManager.findFragmentById(R.id.bottom_navigation_container) as BottomNavigationFragment
            // commitNow installs the lake finder synchronously under the tag that await looks up.
            navigation.childFragmentManager.beginTransaction()
                .replace(R.id.bottom_navigation_fragment_container, LakeFinderFragment(), "LakeFinderFragment").commitNow()
            ViewModelProvider(activity)[BottomNavigationViewModel::class.java].setBottomSheetState(BottomSheetBehavior.STATE_HALF_EXPANDED)

            // The block gives a value only once both lakes inside the bounds are listed.
            activity.await("both lakes") { findText(activity, "Walleye Lake")?.let { findText(activity, "Bluegill Pond") } }
            // Far Lake lies east of the bounds, so finding it fails the test.
            check(findText(activity, "Far Lake") == null) { "a lake outside the map shows" }

            val filters = ViewModelProvider(activity)[FiltersViewModel::class.java]
            // Choosing bluegill should leave only Bluegill Pond.
            filters.onAction(FiltersViewModel.Action.ToggleSpecies(FishSpecies.Bluegill))
            activity.await("only the bluegill pond") { findText(activity, "Bluegill Pond")?.takeIf { findText(activity, "Walleye Lake") == null } }

            // Two species tapped one right after the other, the first change not yet saved when the second is made.
            filters.onAction(FiltersViewModel.Action.ToggleSpecies(FishSpecies.Walleye))
            // Walleye is turned on, then bluegill off. The expected end is walleye alone, so the
            // second toggle must build on the first.
            filters.onAction(FiltersViewModel.Action.ToggleSpecies(FishSpecies.Bluegill))
            activity.await("only the walleye lake") { findText(activity, "Walleye Lake")?.takeIf { findText(activity, "Bluegill Pond") == null } }
            // Checks the saved species set as well as the list.
            activity.await("only walleye chosen") { filters.state.value.species.takeIf { it == setOf(FishSpecies.Walleye) } }
        }
    }

    @Test fun seeAllListsTheLakesOfAGroup() {
        val lakes = tmp.newFile("lakes.json")
        SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }, lakesFile = lakes).start().use { server ->
            app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
                .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
            goOnline()
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            activity.await("map ready") { activity.mapRepository.mapReady.value.takeIf { it } }
            val box = runBlocking { activity.mapRepository.getEnvelope()!!.toBoundingBox() }
            val (lng, lat) = (box.left + box.right) / 2 to (box.top + box.bottom) / 2
            // Both lakes share one point; only Walleye Lake lists walleye as trophy fish.
            lakes.writeText("""{"lakes":[${lake("w", "Walleye Lake", lng, lat, "\"walleye\"", "\"walleye\"")},
                ${lake("b", "Bluegill Pond", lng, lat, "\"bluegill\"")}]}""")
            val navigation = activity.supportFragmentManager.findFragmentById(R.id.bottom_navigation_container) as BottomNavigationFragment
            navigation.childFragmentManager.beginTransaction()
                .replace(R.id.bottom_navigation_fragment_container, LakeFinderFragment(), "LakeFinderFragment").commitNow()
            ViewModelProvider(activity)[BottomNavigationViewModel::class.java].setBottomSheetState(BottomSheetBehavior.STATE_HALF_EXPANDED)

            val trophy = app.getString(R.string.lf_trophy_walleye_lakes)
            // Waits for the group heading with Bluegill Pond also listed, which shows that the
            // main list is up.
            activity.await("the trophy group") { findText(activity, trophy)?.let { findText(activity, "Bluegill Pond") } }
            tap(activity, trophy)
            // The show-all screen: its title over the trophy walleye lakes only.
            activity.await("the trophy lakes") { findText(activity, "Walleye Lake")?.takeIf { findText(activity, "Bluegill Pond") == null } }
            // The group's title stays shown on the show-all screen.
            check(findText(activity, trophy) != null) { "the show-all title is missing" }
            // A lake tapped there opens its sheet (the supergraph's point locations carry no bounding box).
            tap(activity, "Walleye Lake")
            // Waits for the fish card fragment to be added.
            activity.await("the lake's card") { activity.supportFragmentManager.fragments.firstOrNull { it is FishQueryComposeFragment } }
        }
        // Idles the main looper 20 times for 50 ms each, so work queued by the screens runs before
        // the test ends.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }
}
