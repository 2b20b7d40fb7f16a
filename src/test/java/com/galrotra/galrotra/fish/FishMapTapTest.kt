package com.galrotra.galrotra.fish

import android.content.Context
import android.os.Looper
import com.galrotra.fish.domain.FishFeatureData
import com.galrotra.fish.domain.FishOrigin
import com.galrotra.fish.ui.common.FishQueryComposeFragment
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.featurequery.fillBox
import com.galrotra.galrotra.featurequery.openMap
import com.galrotra.galrotra.featurequery.tapAt
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.variantconfig.VariantConfigContract.SourceLayerId
import com.galrotra.galrotra.waitFor
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.stubserver.SupergraphServer
import com.mapbox.maps.extension.style.layers.generated.FillLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A tap on a fish layer's feature opens its fish card: a lake its details, a fishing area over the lake the fishing area. */
@RunWith(RobolectricTestRunner::class)
class FishMapTapTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private val employee get() = app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE)

    @After fun forgetServer() { employee.edit().clear().commit() }

    /**
     * The map with a lake (id "w") from -100 to -80 and a fishing area (id "fa") over its east end, each on its fish source
     * layer: far enough apart that a tap on the lake's west finds no fishing area in its tolerance at the map's zoom.
     */
    private fun openLakeMap(server: SupergraphServer): Pair<MainActivity, ONXMapboxView> {
        employee.edit().putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
        goOnline()
        val (main, map) = openMap(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        map.fillBox("lakes", -100.0, 40.0, -80.0, 50.0, "id" to "w")
        map.fillBox("areas", -82.0, 44.0, -80.0, 46.0, "id" to "fa")
        map.style!!.getLayerAs<FillLayer>("lakes-fill")!!.sourceLayer(SourceLayerId.LAKE_GEOMETRY.value)
        map.style!!.getLayerAs<FillLayer>("areas-fill")!!.sourceLayer(SourceLayerId.FISHING_AREAS.value)
        return main to map
    }

    private fun server(): SupergraphServer {
        val lakes = tmp.newFile("lakes.json").apply {
            writeText("""{"lakes":[{"id":"w","name":"Walleye Lake","area":40000.0,"location":{"type":"Point","coordinates":[-93.5,45.1]},
                "maxDepth":12.5,"attributes":["FISH_SURVEY_DATA"],"latestFishSurveyYear":2023,"abundantFish":["walleye"],
                "species":[{"slug":"walleye","name":"Walleye"}],"fishingAreas":["North Bay"],"waterAccessSites":[["boat_dock"]]}]}""")
        }
        return SupergraphServer(tmp.newFile("prefs.json").apply { writeText("[]") }, lakesFile = lakes).start()
    }

    @Test fun aLakeTappedOnTheMapOpensItsDetails() {
        server().use { server ->
            val (main, map) = openLakeMap(server)
            map.tapAt(-98.0, 45.0)
            waitFor("the lake's card") { main.supportFragmentManager.fragments.firstOrNull { it is FishQueryComposeFragment } }
            // The card's screens are drawn a frame at a time.
            waitFor("the lake's name") { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); findText(main, "Walleye Lake") }
        }
    }

    @Test fun aFishingAreaOverItsLakeWinsTheTap() {
        server().use { server ->
            val (main, map) = openLakeMap(server)
            map.tapAt(-81.0, 45.0)
            val card = waitFor("the fish card") { main.supportFragmentManager.fragments.firstOrNull { it is FishQueryComposeFragment } as? FishQueryComposeFragment }
            assertEquals(FishFeatureData.FishingArea("fa", FishOrigin.MAP_TAP), card.fishFeatureData)
        }
    }
}
