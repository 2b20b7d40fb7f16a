package com.galrotra.galrotra.activitydetails

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.dump
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.stubserver.SupergraphServer
import com.mapbox.geojson.Feature
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.LineLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import org.junit.rules.TemporaryFolder
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Waits for [value], laying out the screen over the map each round (the window draws no frames here) and moving the
 * clock on, so that the sheet's and the navigation's animations run.
 */
@OptIn(ExperimentalComposeUiApi::class)
internal fun <T : Any> MainActivity.await(what: String, value: () -> T?): T {
    val deadline = System.currentTimeMillis() + 15_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        ((overlayFragment?.view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest)?.measureAndLayoutForTest()
        value()?.let { return it }
        Thread.sleep(10)
    }
    throw AssertionError("timed out waiting for $what: " + dump(window.decorView))
}

private fun preview(name: String) = """{"__typename":"HikeRoute","id":"route-$name","amenities":[],"elevationGain":120.0,"extent":null,
    "identifiers":["urn:kg:$name"],"length":3000.0,"location":null,"name":"$name","photos":[],"promotionReasons":[],
    "hikeDifficulty":null,"richPlace":{"__typename":"RichPlace","id":"rp-$name"}}"""

/** A hike route as the supergraph serves its overview, with its publisher, texts and [nearby] routes (by name). */
internal fun route(id: String, name: String, summary: String, nearby: List<String> = emptyList()) = """{"__typename":"HikeRoute","id":"$id",
    "identifiers":["urn:kg:$id"],"name":"$name","summary":"$summary","length":3200.0,"elevationGain":350.0,"photos":[],
    "location":{"type":"Point","coordinates":[-110.5,44.6]},"geometry":{"type":"LineString","coordinates":[[-110.5,44.6],[-110.49,44.61]]},
    "publisher":{"__typename":"GuidePublisher","id":"pub-1","icon":null,"name":"Trail Guides Co","description":"Guides to the northern trails.","logo":null,"url":"https://guides.example"},
    "richPlace":{"__typename":"RichPlace","id":"kg-$id","attributes":{"__typename":"RichPlaceAttributes","needToKnow":"Bring bear spray.","submittedBy":"Ranger Ann"}},
    "nearbyRoutesConnection":{"__typename":"RouteConnection","edges":[${nearby.joinToString { """{"__typename":"RouteEdge","node":${preview(it)}}""" }}]}}"""

/** The supergraph stand-in serving [routes]; its preferences (and what it keeps) in this folder's prefs.json. */
internal fun TemporaryFolder.routesServer(vararg routes: String) = SupergraphServer(
    newFile("prefs.json").apply { writeText("[]") },
    placesFile = newFile("places.json").apply { writeText("""{"hikeRoutes":[${routes.joinToString()}]}""") },
).start()

/**
 * Starts the main screen on [server], online; once the map is ready, runs [ready] on it, then taps the route
 * "static-bear" drawn on the map's adventure lines.
 */
internal fun tapRouteOnMap(server: SupergraphServer, ready: (MainActivity) -> Unit = {}): MainActivity {
    val app = RuntimeEnvironment.getApplication()
    goOnline()
    app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
        .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val map = main.findViewById<ONXGenericMap>(R.id.map_view)!!.map as ONXMapboxView
    main.await("map ready") { main.mapRepository.mapReady.value.takeIf { it } }
    ready(main)
    val trail = Feature.fromGeometry(LineString.fromLngLats(listOf(Point.fromLngLat(-110.501, 44.6), Point.fromLngLat(-110.499, 44.6)))).apply {
        addStringProperty("data:kg_id", "kg-static-bear")
        addStringProperty("data:static_id", "static-bear")
        addStringProperty("data:onx:type", "HikeRoute")
    }
    map.style!!.addSource(GeoJsonSource.Builder("backcountry").data(trail.toJson()).build())
    map.style!!.addLayer(LineLayer("backcountry-adventure-lines", "backcountry").sourceLayer("rich_content_adventure_line"))
    map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(-110.5, 44.6)) }
    return main
}
