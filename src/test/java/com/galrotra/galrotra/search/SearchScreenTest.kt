package com.galrotra.galrotra.search

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.type
import com.galrotra.geometry.ONXPoint
import com.galrotra.stubserver.SupergraphServer
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** The toolbar's search and the "search" link open the search screen; a place name or coordinates typed show their result, and tapping it moves the map there. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    /**
     * Gives each test new server files and deletes them afterwards.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * GeoJSON lists longitude before latitude, so this point is the one the pick test expects as
     * ONXPoint(45.89, -110.97).
     */
    private val peak = """{"__typename":"SearchResult","about":null,"countyName":"Gallatin","nearby":"Near Bozeman, MT","state":null,
        "item":{"__typename":"GenericSearchItem","id":"kg-sacagawea","identifiers":["urn:kg:sacagawea"],"area":null,"description":null,
        "geometry":null,"name":"Sacagawea Peak","onxType":"PEAK","photos":[],"point":{"type":"Point","coordinates":[-110.97,45.89]},
        "richPlaceID":null,"presentation":[],"searchScopes":[{"__typename":"SearchScope","name":"peaks","priority":2,"slug":"peaks"}]}}"""

    /** Waits for [value]; the search screen is laid out each round, as the window draws no frames here. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun <T : Any> MainActivity.await(what: String, value: () -> T?): T {
        // The deadline is 15 seconds of wall-clock time, not Robolectric's clock.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            // Moves the main looper's clock forward 10 ms and runs the tasks that come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            ((overlayFragment?.view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest)?.measureAndLayoutForTest()
            value()?.let { return it }
            // Real sleep gives background threads, such as server calls, time to progress between
            // polls.
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Opens the search screen through the "search" link and types [text]. */
    private fun MainActivity.search(text: String) {
        // onNewIntent is protected, so it is called through reflection with a VIEW intent for the
        // search link.
        ReflectionHelpers.callInstanceMethod<Unit>(this, "onNewIntent",
            ReflectionHelpers.ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("galrotra://search"))))
        await("search screen") { overlayFragment as? SearchFragment }
        val hint = getString(R.string.search_hint)
        // The hint appearing shows that the search field is composed and can take the typed text.
        await(hint) { findText(this, hint) }
        type(this, hint, text)
    }

    /** The main screen, its map ready, on the supergraph stand-in whose search knows [peak]. */
    private fun startWithSearch(): Pair<MainActivity, SupergraphServer> {
        // The first file holds an empty JSON array; the places file wraps the peak in a "search"
        // array.
        val server = SupergraphServer(
            tmp.newFile("prefs.json").apply { writeText("[]") },
            placesFile = tmp.newFile("places.json").apply { writeText("""{"search":[$peak]}""") },
        ).start()
        // commit() writes synchronously, so the server URL is stored before the activity starts
        // and reads it.
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
        goOnline()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The map must be ready before a pick can move its centre.
        activity.await("map ready") { activity.mapRepository.mapReady.value.takeIf { it } }
        // Returns the server as well, so the test can close it through use.
        return activity to server
    }

    /**
     * Searches [text], taps the row showing [result], then waits until the map has moved to [at].
     */
    private fun MainActivity.searchAndPick(text: String, result: String, at: ONXPoint) {
        search(text)
        await(result) { findText(this, result) }
        tap(this, result)
        await("map at $result") {
            // Both must hold: the search screen has closed, and the centre's distanceTo [at] is
            // under 1.0.
            mapRepository.getCenter().takeIf { overlayFragment !is SearchFragment && it.distanceTo(at) < 1.0 }
        }
    }

    /**
     * Needs no search server, because it only checks that the screen opens.
     */
    @Test fun theToolbarsSearchOpensTheSearchScreen() {
        val main = startSignedIn()
        // The search button is found inside the toolbar_search view.
        main.findViewById<View>(R.id.toolbar_search).findViewById<View>(R.id.search_button).performClick()
        main.await("search screen") { main.overlayFragment as? SearchFragment }
        main.await("search field") { findText(main, main.getString(R.string.search_hint)) }
    }

    @Test fun aPlaceNameOrCoordinatesTypedShowTheirResultAndMoveTheMapThere() {
        val (activity, server) = startWithSearch()
        server.use {
            activity.searchAndPick("sacagawea", "Sacagawea Peak", ONXPoint(45.89, -110.97))
            // Runs on the same activity after the first pick has closed the screen, so search
            // reopens it through the link. Typed longitude -111.25 is shown as "111.25 W".
            activity.searchAndPick("45.5, -111.25", "45.5 N, 111.25 W", ONXPoint(45.5, -111.25))
        }
    }

    /** A search that finds nothing says so and offers Discover's nearby trails, which close the search for the Discover tab. */
    @Test fun aSearchWithoutResultsOffersDiscoversNearbyTrails() {
        val (activity, server) = startWithSearch()
        server.use {
            // This query matches nothing in the places file, whose only entry is the peak.
            activity.search("zzyzx")
            activity.await("no results") { findText(activity, activity.getString(com.galrotra.search.R.string.search_no_results)) }
            tap(activity, activity.getString(com.galrotra.search.R.string.search_discover_nearby_trails))
            activity.await("Discover tab") {
                // Unit.takeIf turns the two checks into the non-null value await needs. The search
                // screen must be closed and the first bottom tab selected.
                Unit.takeIf { activity.overlayFragment !is SearchFragment && activity.bottomNavigationViewModel.selectedMenuId.value == R.id.bottom_nav_first_tab }
            }
        }
    }
}
