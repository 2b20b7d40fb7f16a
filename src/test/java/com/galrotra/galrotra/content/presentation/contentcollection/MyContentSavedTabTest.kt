/*
 * Drives the app from its launcher into My content and checks both tabs. The saved-tab test uses a
 * stub supergraph server, and the created-tab tests use markups saved through the activity's
 * repository. openMyContent is the common entry: it stores a signed-in user, goes online,
 * optionally points the app at the stub server, launches, and switches the bottom navigation to My
 * content. The saved-tab test seeds a favourites file next to the server's data file and reads
 * that file back after a removal. The other tests save a markup with save(), then tap rows and
 * poll with waitFor until the expected fragment or text appears.
 */
package com.galrotra.galrotra.content.presentation.contentcollection

import android.content.Context
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomnavigation.BottomNavigationFragment
import com.galrotra.galrotra.composeTexts
import com.galrotra.galrotra.content.contentlist.uses.markuplist.MarkupListFragment
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.followStartedActivities
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.markups.details.ViewMarkupDetailsContainerFragment
import com.galrotra.galrotra.markups.details.UCCViewWaypointDetailsFragment
import com.galrotra.galrotra.storeSignedInUser
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.waitFor
import com.galrotra.geometry.ONXPoint
import com.galrotra.markups.data.entity.Markup
import com.galrotra.markups.data.entity.TrackpointDto
import com.galrotra.markups.data.entity.creators.TrackCreator
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.stubserver.SupergraphServer
import java.time.LocalDateTime
import kotlinx.coroutines.launch
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** My content's tab as the backcountry vertical builds it: the created tab's markup rows (their lists, whose rows open their details), and the saved tab's favourite trails (removable). */
@RunWith(RobolectricTestRunner::class)
class MyContentSavedTabTest {
    /**
     * A fresh directory per test for the server's data files, removed when the test ends.
     */
    @get:Rule val tmp = TemporaryFolder()
    /**
     * A getter rather than a stored value, so each use reads the application Robolectric set up
     * for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * With supergraph null the supergraph preference is left untouched; only the saved-tab test
     * passes a server.
     */
    private fun openMyContent(supergraph: SupergraphServer? = null): MainActivity {
        storeSignedInUser()
        goOnline()
        supergraph?.let {
            // commit writes synchronously, so the stub server's URL is stored before the activity
            // below is built.
            app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
                .putString(app.getString(R.string.pref_employee_local_supergraph_server), it.url).commit()
        }
        // Starts from the activity the launcher intent names, as a user would. The activity
        // finally reached is cast to MainActivity, so the test fails with a ClassCastException if
        // the launch ends anywhere else.
        val launcher = Robolectric.buildActivity(galrotra.xgps.XgpsActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val main = followStartedActivities(launcher) as MainActivity
        val navigation = main.supportFragmentManager.findFragmentById(R.id.bottom_navigation_container) as BottomNavigationFragment
        // Clicks the content item's view directly to switch the bottom navigation to My content.
        navigation.binding!!.bottomNavigationNavMenu.findViewById<View>(R.id.bottom_nav_content).performClick()
        // The saved tab's label being on screen marks My content as shown, so callers can tap its
        // tabs at once.
        waitFor { findText(main, main.getString(R.string.my_content_saved_tab)) }
        return main
    }

    @Test fun theSavedTabListsTheUsersFavouriteTrails() {
        // The server's data file holds an empty JSON array; favourites are kept in a second file
        // whose name is derived from this one.
        val data = tmp.newFile("prefs.json").apply { writeText("[]") }
        // The data file's path plus a suffix, e.g. ".../prefs.json" gives
        // ".../prefs.json.favorites.json".
        val favorites = java.io.File(data.path + ".favorites.json")
        // Keyed by account "user-1": one hike route and one bike route, and no ski route, so the
        // ski section below must show its title with the empty-list text.
        favorites.writeText(
            """{"user-1":[{"__typename":"HikeRoute","id":"hike-1","name":"Lost Lake Trail","photos":[]},
                {"__typename":"BikeRoute","id":"bike-1","name":"Ridge Flow","photos":[]}]}"""
        )
        // accountOf answers "user-1" only for the token "access" and null for any other. use
        // closes the server when the block ends, even when an assertion fails.
        SupergraphServer(data, accountOf = { if (it == "access") "user-1" else null }).start().use { server ->
            val main = openMyContent(server)
            tap(main, main.getString(R.string.my_content_saved_tab))
            // Each saved type lists its own favourites; a type with none shows its empty text.
            waitFor { findText(main, "Lost Lake Trail") }
            // Each favourite appears under its own type, so both names must be found, not just
            // one.
            waitFor { findText(main, "Ridge Flow") }
            waitFor { findText(main, main.getString(R.string.my_content_saved_ski_routes)) }
            waitFor { findText(main, main.getString(R.string.collection_empty_trails_message)) }
            // Remove from saved (the first row's: the hike trail) takes it off the list and out of the server's favourites.
            tap(main, main.getString(R.string.remove_from_saved))
            // waitFor keeps polling until its lambda gives non-null. Unit.takeIf turns "the hike
            // title is gone" into that non-null signal.
            waitFor { Unit.takeIf { findText(main, "Lost Lake Trail") == null } }
            // Checks the server's side as well as the screen: its favourites file no longer names
            // the removed route.
            assertFalse(favorites.readText().contains("hike-1"))
            // Only the tapped row goes; the bike route stays listed.
            assertTrue(findText(main, "Ridge Flow") != null)
        }
    }

    /**
     * Saves on the activity's lifecycle scope and blocks the test until the coroutine reports.
     * saved stays null until then, and the save must have succeeded.
     */
    private fun MainActivity.save(markup: Markup) {
        var saved: Boolean? = null
        lifecycleScope.launch { saved = markupRepository.saveMarkup(markup).isSuccess }
        assertTrue(waitFor { saved })
    }

    @Test fun aMarkupRowOpensTheListOfThatTypeWhoseRowOpensItsDetails() {
        val main = openMyContent()
        // A waypoint owned by "user-1", named so its row can be tapped by text.
        main.save(WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Salt lick"))
        tap(main, main.getString(R.string.content_type_waypoints))
        // Tapping the waypoints row must open a MarkupListFragment before its rows can be tapped.
        waitFor { main.supportFragmentManager.fragments.firstOrNull { it is MarkupListFragment } }
        tap(main, "Salt lick")
        // The waypoint's row opens the waypoint details fragment.
        waitFor { main.supportFragmentManager.fragments.firstOrNull { it is UCCViewWaypointDetailsFragment } }
    }

    @Test fun aTracksDetailsShowItsTimeSpeedAndClimbs() {
        val main = openMyContent()
        val start = LocalDateTime.now()
        // Each point gives latitude, longitude, elevation in metres and time. Elevation goes 1500
        // → 1540 (+40) → 1520 (−20), and the times are 0, 5 and 12 minutes, so the track lasts
        // 12:00.
        val points = listOf(
            TrackpointDto(45.50, -110.25, 1500, start), TrackpointDto(45.51, -110.25, 1540, start.plusMinutes(5)), TrackpointDto(45.51, -110.23, 1520, start.plusMinutes(12)),
        )
        // copy sets the name that the tracks list shows and the test taps.
        main.save(TrackCreator.create("user-1", points).copy(name = "Ridge walk"))
        tap(main, main.getString(R.string.content_type_tracks))
        tap(main, "Ridge walk")
        // The details container's view is a ComposeView; null until the container exists, so
        // waitFor polls.
        val details = waitFor { main.supportFragmentManager.fragments.filterIsInstance<ViewMarkupDetailsContainerFragment>().firstOrNull()?.view as? ComposeView }
        // Waits until the composed texts include the elevation-loss label, so the stats are in
        // place before the assertions read them.
        val texts = waitFor { composeTexts(details).takeIf { main.getString(R.string.line_quick_stat_elevation_loss) in it } }
        // 12 minutes; 40 m up and 20 m down (131 and 65 ft); 2.6 km (1.6 mi) in that time.
        assertTrue(texts.toString(), "12:00" in texts && main.getString(R.string.average_speed) in texts && main.getString(R.string.line_quick_stat_elevation_gain) in texts)
        // Units depend on the user's setting, so either unit passes. Distance is about 1.11 km
        // north plus 0.02° east at 45.51° (about 1.56 km), roughly 2.67 km in 0.2 h. That is about
        // 13.3 km/h or 8.3 mph, hence the "13." or "8." prefix.
        assertTrue(texts.toString(), texts.any { it == "40 m" || it == "131 ft" } && texts.any { it == "20 m" || it == "65 ft" } && texts.any { it.startsWith("13.") || it.startsWith("8.") })
    }
}
