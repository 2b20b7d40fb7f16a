package com.galrotra.galrotra.activitydetails

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.tap
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.stubserver.SupergraphServer
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A hike route tapped on the map opens its activity details: the overview from the supergraph, its publisher, then its nearby routes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a tall screen: the lists compose only the rows they show
class ActivityDetailsOverviewTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private var shown: MainActivity? = null

    /**
     * Waits for [value], laying out the screen over the map each round (the window draws no frames here) and moving the
     * clock on, so that the sheet's and the navigation's animations run.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun <T : Any> await(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            ((shown?.overlayFragment?.view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest)?.measureAndLayoutForTest()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun preview(name: String) = """{"__typename":"HikeRoute","id":"route-$name","amenities":[],"elevationGain":120.0,"extent":null,
        "identifiers":["urn:kg:$name"],"length":3000.0,"location":null,"name":"$name","photos":[],"promotionReasons":[],
        "hikeDifficulty":null,"richPlace":{"__typename":"RichPlace","id":"rp-$name"}}"""

    private fun route(id: String, name: String, summary: String, nearby: List<String>) = """{"__typename":"HikeRoute","id":"$id",
        "identifiers":["urn:kg:$id"],"name":"$name","summary":"$summary","length":3200.0,"elevationGain":350.0,"photos":[],
        "location":{"type":"Point","coordinates":[-110.5,44.6]},"geometry":{"type":"LineString","coordinates":[[-110.5,44.6],[-110.49,44.61]]},
        "publisher":{"__typename":"GuidePublisher","id":"pub-1","icon":null,"name":"Trail Guides Co","description":"Guides to the northern trails.","logo":null,"url":"https://guides.example"},
        "richPlace":{"__typename":"RichPlace","id":"kg-$id","attributes":{"__typename":"RichPlaceAttributes","needToKnow":"Bring bear spray.","submittedBy":"Ranger Ann"}},
        "nearbyRoutesConnection":{"__typename":"RouteConnection","edges":[${nearby.joinToString { """{"__typename":"RouteEdge","node":${preview(it)}}""" }}]}}"""

    private fun server() = SupergraphServer(
        tmp.newFile("prefs.json").apply { writeText("[]") },
        placesFile = tmp.newFile("places.json").apply {
            writeText("""{"hikeRoutes":[${route("static-bear", "Bear Creek Trail", "A shaded climb along the creek.", listOf("Lake Loop", "Ridge Run"))},
                ${route("route-Lake Loop", "Lake Loop", "Flat loop around the lake.", emptyList())}]}""")
        },
    ).start()

    @Test fun aTappedRouteShowsItsOverviewAndItsNearbyRoutes() = server().use { server ->
        goOnline()
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { shown = it }
        val map = main.findViewById<ONXGenericMap>(R.id.map_view)!!.map as ONXMapboxView
        await("map ready") { main.mapRepository.mapReady.value.takeIf { it } }
        val trail = Feature.fromGeometry(LineString.fromLngLats(listOf(Point.fromLngLat(-110.501, 44.6), Point.fromLngLat(-110.499, 44.6)))).apply {
            addStringProperty("data:kg_id", "kg-static-bear")
            addStringProperty("data:static_id", "static-bear")
            addStringProperty("data:onx:type", "HikeRoute")
        }
        map.style!!.addSource(GeoJsonSource.Builder("backcountry").data(trail.toJson()).build())
        map.style!!.addLayer(LineLayer("backcountry-adventure-lines", "backcountry").sourceLayer("rich_content_adventure_line"))
        map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(-110.5, 44.6)) }

        // The overview: the route's name (also the toolbar's), summary, texts, publisher and nearby routes.
        await("activity details") { main.overlayFragment as? ActivityDetailsFragment }
        listOf("A shaded climb along the creek.", "Bring bear spray.", main.getString(R.string.activity_details_attribution, "Trail Guides Co"),
            "Lake Loop", "Ridge Run").forEach { text -> await(text) { findText(main, text) }; Unit }
        // The stand-in sells no membership: a basic member's stats stay blurred and the membership is offered.
        await("upsell") { findText(main, main.getString(R.string.activity_details_upsell_banner)) }

        // The publisher line opens the attribution page (from the supergraph's route connection); back returns to the overview.
        tap(main, main.getString(R.string.activity_details_attribution, "Trail Guides Co"))
        await("attribution") { findText(main, "Guides to the northern trails.") }
        await("submitter") { findText(main, main.getString(R.string.activity_details_submitted_by, "Ranger Ann")) }
        tap(main, main.getString(R.string.activity_details_back))
        await("overview again") { findText(main, main.getString(R.string.activity_details_nearby_see_all)) }

        // "See all" opens the nearby page, read from the supergraph's nearby routes; a route there opens its own overview.
        tap(main, main.getString(R.string.activity_details_nearby_see_all))
        await("nearby title") { findText(main, main.getString(R.string.activity_details_nearby_placeholder_hike)) }
        await("overview left") { Unit.takeIf { findText(main, "A shaded climb along the creek.") == null } }
        await("Ridge Run") { findText(main, "Ridge Run") }
        tap(main, "Lake Loop")
        await("nearby route's overview") { findText(main, "Flat loop around the lake.") }
        Unit
    }
}
