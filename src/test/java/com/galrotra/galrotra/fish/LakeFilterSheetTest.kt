/*
 * Opens MainActivity against a local SupergraphServer with a signed-in member whose claims unlock
 * the lake filters. Two lakes are placed at the centre of the map's envelope, the lake finder is
 * shown half expanded in the bottom navigation sheet, and one filter toolbar button is tapped.
 * Each test then picks a filter in the sheet that opens and waits until only the matching lake is
 * listed. The lakes file is written only once the map is ready, because the lakes' point comes
 * from its envelope. await lays out every Compose view under the window each round before reading.
 */
package com.galrotra.galrotra.fish

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.galrotra.fish.LakeSearchFiltersToolbarView
import com.galrotra.fish.lakefinder.LakeFinderFragment
import com.galrotra.fish.ui.filters.AllLakeFiltersBottomSheetFragment
import com.galrotra.fish.ui.filters.FiltersViewModel
import com.galrotra.fish.ui.filters.SpeciesLakeFiltersBottomSheetFragment
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.stubserver.SupergraphServer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The lake filter toolbar's Species button opens the species sheet, its All button the sheet of all filters; a species or
 * an amenity chosen there narrows the lake finder's lakes.
 */
@RunWith(RobolectricTestRunner::class)
class LakeFilterSheetTest {
    /**
     * Holds each test's lakes and prefs files; JUnit gives every test a fresh folder.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the preferences are looked up again on every use.
     */
    private val employee get() = app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE)

    /**
     * Clears the server address stored for the test, so it does not stay in the shared
     * preferences.
     */
    @After fun forgetServer() {
        employee.edit().clear().commit()
        // Let Compose's UI dispatcher (one per JVM) run what it has queued before the looper's queue is dropped.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }
    }

    /** Waits for [value], laying out the attached Compose views each round (the window draws no frames here). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun <T : Any> MainActivity.await(what: String, value: () -> T?): T {
        // Walks the view tree depth first. Each ComposeView's first child, when it is a
        // ViewRootForTest, is measured and laid out, and every ViewGroup's children are visited in
        // turn.
        fun layout(v: android.view.View) {
            ((v as? androidx.compose.ui.platform.ComposeView)?.getChildAt(0) as? ViewRootForTest)?.measureAndLayoutForTest()
            (v as? ViewGroup)?.children?.forEach(::layout)
        }
        // Layout runs before value() on every round, so value reads text that has just been laid
        // out.
        return waitFor(what) { layout(window.decorView); value() }
    }

    /**
     * Builds one lake's JSON. fish fills both fishTypes and abundantFish, and sites is inserted
     * raw, so callers pass a JSON array of arrays of amenity names.
     */
    private fun lake(id: String, name: String, lng: Double, lat: Double, fish: String, sites: String = "[]") =
        """{"id":"$id","name":"$name","area":40000.0,"location":{"type":"Point","coordinates":[$lng,$lat]},"maxDepth":12.5,
        "attributes":["FISH_SURVEY_DATA"],"latestFishSurveyYear":2023,"fishTypes":["$fish"],"abundantFish":["$fish"],"waterAccessSites":$sites}"""

    /** The lake finder listing Walleye Lake (its access site's [walleyeSites]) and Bluegill Pond (a site with a toilet), then the toolbar's [button] tapped. */
    private fun openLakeFinder(lakes: java.io.File, server: SupergraphServer, button: Int, walleyeSites: String = "[]"): MainActivity {
        // A member whose claims open the lake filters (the sheet's lake size, surface and amenities are locked otherwise).
        storeSignedInUser(claims = ""","waterbody_filters":true""")
        // The server address must be stored before the activity is built.
        employee.edit().putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
        goOnline()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The envelope read next needs the map to be ready.
        activity.await("map ready") { activity.mapRepository.mapReady.value.takeIf { it } }
        // The map's current bounds; both lakes are put at their centre so both lie inside the map.
        val box = runBlocking { activity.mapRepository.getEnvelope()!!.toBoundingBox() }
        // For example, bounds from -100 to -80 and 40 to 50 give the point (-90, 45).
        val (lng, lat) = (box.left + box.right) / 2 to (box.top + box.bottom) / 2
        // Bluegill Pond always has a toilet site; Walleye Lake gets walleyeSites, which is empty
        // unless the test passes one.
        lakes.writeText("""{"lakes":[${lake("w", "Walleye Lake", lng, lat, "walleye", walleyeSites)},${lake("b", "Bluegill Pond", lng, lat, "bluegill", "[[\"toilet\"]]")}]}""")

        val navigation = activity.supportFragmentManager.findFragmentById(R.id.bottom_navigation_container) as BottomNavigationFragment
        // commitNow installs the lake finder synchronously under the tag LakeFinderFragment before
        // the sheet is opened.
        navigation.childFragmentManager.beginTransaction()
            .replace(R.id.bottom_navigation_fragment_container, LakeFinderFragment(), "LakeFinderFragment").commitNow()
        // Half expanded, so the list inside the sheet is shown.
        ViewModelProvider(activity)[BottomNavigationViewModel::class.java].setBottomSheetState(BottomSheetBehavior.STATE_HALF_EXPANDED)
        // The block gives a value only once both lake names are found.
        activity.await("both lakes") { findText(activity, "Walleye Lake")?.let { findText(activity, "Bluegill Pond") } }

        val toolbar = activity.findViewById<LakeSearchFiltersToolbarView>(R.id.search_lake_filters_toolbar)
        // single fails unless exactly one toolbar button carries the requested label.
        toolbar.children.filterIsInstance<Button>().single { it.text == app.getString(button) }.performClick()
        return activity
    }

    @Test fun aSpeciesChosenInTheSpeciesSheetNarrowsTheLakes() {
        val lakes = tmp.newFile("lakes.json")
        SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }, lakesFile = lakes).start().use { server ->
            val activity = openLakeFinder(lakes, server, R.string.bnfrag_lake_filters_species)
            // Waits until the sheet is resumed, not just added.
            activity.await("the species sheet") { activity.supportFragmentManager.fragments.firstOrNull { it is SpeciesLakeFiltersBottomSheetFragment && it.isResumed } }
            activity.await("its chips") { findText(activity, app.getString(R.string.bluegill)) }
            tap(activity, app.getString(R.string.bluegill))
            tap(activity, app.getString(R.string.fish_done))

            // The block gives a value only when Bluegill Pond shows and Walleye Lake does not.
            activity.await("only the bluegill pond") { findText(activity, "Bluegill Pond")?.takeIf { findText(activity, "Walleye Lake") == null } }
            // Unit.takeIf gives a non-null value once no species sheet is left.
            activity.await("the sheet closed") { Unit.takeIf { activity.supportFragmentManager.fragments.none { it is SpeciesLakeFiltersBottomSheetFragment } } }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test fun anAmenityChosenInTheAllFiltersSheetNarrowsTheLakes() {
        val lakes = tmp.newFile("lakes.json")
        SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }, lakesFile = lakes).start().use { server ->
            val activity = openLakeFinder(lakes, server, R.string.bnfrag_lake_filters_all, walleyeSites = "[[\"boat_dock\"]]")
            // As with the species sheet, waits until the sheet is resumed.
            val sheet = activity.await("the all filters sheet") { activity.supportFragmentManager.fragments.firstOrNull { it is AllLakeFiltersBottomSheetFragment && it.isResumed } }
            // The sheet's list composes what fits in it: scrolled to its amenities (the fifth item).
            fun list(node: SemanticsNode): SemanticsNode? =
                node.takeIf { SemanticsActions.ScrollToIndex in it.config } ?: node.children.firstNotNullOfOrNull(::list)
            // Searches depth first from the sheet's Compose root for the first semantics node that
            // offers ScrollToIndex.
            val root = activity.await("the sheet's list") { ((sheet.view as ComposeView).getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.rootSemanticsNode?.let(::list) }
            // Calls the scroll action directly, with no gesture.
            root.config[SemanticsActions.ScrollToIndex].action!!(4)
            val filters = ViewModelProvider(activity)[FiltersViewModel::class.java]
            // The amenity chips are tapped only after the state shows the member's access to
            // filters.
            activity.await("the filters open to the member") { filters.state.value.hasFilterPermitAccess.takeIf { it } }
            activity.await("its amenities") { findText(activity, app.getString(R.string.fish_amenity_boat_dock)) }
            tap(activity, app.getString(R.string.fish_amenity_boat_dock))
            // Done is tapped only after the state has recorded the boat dock choice.
            activity.await("the boat dock filter") { filters.state.value.boatDock.takeIf { it } }
            tap(activity, app.getString(R.string.fish_done))

            // Walleye Lake is the only lake given a boat dock, so it alone should remain.
            activity.await("only the lake with a boat dock") { findText(activity, "Walleye Lake")?.takeIf { findText(activity, "Bluegill Pond") == null } }
        }
    }
}
