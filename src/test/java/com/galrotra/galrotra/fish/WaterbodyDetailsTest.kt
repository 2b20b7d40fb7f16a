/*
 * Builds MainActivity against a local SupergraphServer and asks it, through
 * LakeFinderFragment.Navigator, to open a lake by id. It then waits for the fish query card
 * fragment. One test checks that a known lake's name and a detail show. The other asks for an id
 * the lakes file lacks and expects the not-found message.
 */
package com.galrotra.galrotra.fish

import android.content.Context
import android.os.Looper
import com.galrotra.fish.lakefinder.LakeFinderFragment
import com.galrotra.fish.ui.common.FishQueryComposeFragment
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.waitFor
import com.galrotra.stubserver.SupergraphServer
import java.time.Duration
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A lake chosen in the lake finder opens its details sheet with the supergraph's data about it. */
@RunWith(RobolectricTestRunner::class)
class WaterbodyDetailsTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so the preferences are looked up again on every use.
     */
    private val employee get() = app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE)

    /**
     * Clears the server address stored by open.
     */
    @After fun forgetServer() { employee.edit().clear().commit() }

    private fun open(lakeId: String, server: SupergraphServer): MainActivity {
        // Stored before the activity is built, so the app talks to this server.
        employee.edit().putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
        goOnline()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // What the lake finder does with a tapped lake.
        (activity as LakeFinderFragment.Navigator).openWaterbody(lakeId)
        // Waits only until the card fragment is added; its text is checked later with await.
        waitFor { activity.supportFragmentManager.fragments.firstOrNull { it is FishQueryComposeFragment } }
        return activity
    }

    /**
     * Idles 16 ms of main looper work, about one frame, before each read.
     */
    private fun <T : Any> await(get: () -> T?): T = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); get() }

    @Test fun aLakeShowsItsNameAndDetails() {
        val lakes = tmp.newFile("lakes.json").apply {
            writeText("""{"lakes":[{"id":"w","name":"Walleye Lake","area":40000.0,"location":{"type":"Point","coordinates":[-93.5,45.1]},
                "maxDepth":12.5,"attributes":["FISH_SURVEY_DATA"],"latestFishSurveyYear":2023,"abundantFish":["walleye"],
                "species":[{"slug":"walleye","name":"Walleye"}],"fishingAreas":["North Bay"],"waterAccessSites":[["boat_dock"]]}]}""")
        }
        SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }, lakesFile = lakes).start().use { server ->
            val activity = open("w", server)
            await { findText(activity, "Walleye Lake") }
            await { findText(activity, "41") }
        }
    }

    @Test fun aLakeTheServerDoesNotKnowShowsTheError() {
        // An empty lakes list, so the server knows no lake for any id.
        val lakes = tmp.newFile("lakes.json").apply { writeText("""{"lakes":[]}""") }
        SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }, lakesFile = lakes).start().use { server ->
            val activity = open("nowhere", server)
            // The exact message text is matched.
            await { findText(activity, "Waterbody not found. Please try another location.") }
        }
    }
}
