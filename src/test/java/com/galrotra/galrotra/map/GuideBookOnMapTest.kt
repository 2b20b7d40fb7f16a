/*
 * Checks that opening a snow region from a map tap marks that region selected on the map and moves
 * the camera into it. A local SupergraphServer is seeded with one region, and the app is pointed
 * at it through the employee shared preference before MainActivity is built. The test then adds a
 * GeoJSON source and symbol layer with a pin at the region's location and fires every map click
 * listener at that point. await polls three things in turn: the region name shown, the selected
 * feature state on the region's geometry, and the camera centre inside the region's polygon.
 */
package com.galrotra.galrotra.map

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.goOnline
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.stubserver.SupergraphServer
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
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

/** A ski region's details mark the region selected on the map and move the camera onto it (the map's guidebook plugin). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class GuideBookOnMapTest {
    /**
     * Holds the prefs and places files handed to the server; JUnit deletes them after the test.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set once the activity is built, so await can reach its overlay fragment; it stays null until
     * then.
     */
    private var shown: MainActivity? = null

    /**
     * The location point (-110.95, 43.5) is where the pin is placed and the click lands. The
     * polygon spans longitude -111.2..-110.7 and latitude 43.3..43.7, which are the camera check's
     * ranges.
     */
    private val region = """{"__typename":"SnowRegion","id":"region-teton","name":"Teton Pass","description":"Steep terrain.",
        "avalancheInformation":null,"advice":null,"arrivalDirections":null,"departureDirections":null,"avalancheForecasts":[],"favorited":false,
        "geometry":{"type":"Polygon","coordinates":[[[-111.2,43.3],[-110.7,43.3],[-110.7,43.7],[-111.2,43.7],[-111.2,43.3]]]},
        "guides":[],"location":{"type":"Point","coordinates":[-110.95,43.5]},"photos":[],"publisher":null,"snowTelemetrySites":[],
        "zonesConnection":{"__typename":"SnowZoneConnection","count":0,"edges":[]}}"""

    @OptIn(ExperimentalComposeUiApi::class)
    private fun <T : Any> await(what: String, value: () -> T?): T {
        // The deadline is measured in wall-clock time, not looper time, so the 15 s wait holds
        // however far the looper is advanced.
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            // Each round runs the main looper's work due within 10 ms. It then measures and lays
            // out the Compose root under the overlay fragment, so text that was just composed can
            // be found.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            ((shown?.overlayFragment?.view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest)?.measureAndLayoutForTest()
            // The first non-null value ends the wait and is returned.
            value()?.let { return it }
            // Real time passes between rounds so work off the main thread can move forward.
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * The prefs file starts as an empty JSON array, and the places file holds only the one region
     * and no routes. use closes the server when the block ends, even if a wait fails.
     */
    @Test fun aSkiRegionsDetailsSelectItAndFrameItOnTheMap() = SupergraphServer(
        tmp.newFile("prefs.json").apply { writeText("[]") },
        placesFile = tmp.newFile("places.json").apply { writeText("""{"snowRegions":[$region],"snowRoutes":[]}""") },
    ).start().use { server ->
        goOnline()
        // commit writes at once, so the server URL is stored before the activity is built two
        // lines below.
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { shown = it }
        // Throws ClassCastException if the host's map is not the Mapbox one.
        val map = activity.findViewById<ONXGenericMap>(R.id.map_view)!!.map as ONXMapboxView
        // takeIf turns false into null, so the wait goes on until the map reports ready.
        await("map ready") { activity.mapRepository.mapReady.value.takeIf { it } }
        // The feature id matches the region's id in the server data.
        val pin = Feature.fromGeometry(Point.fromLngLat(-110.95, 43.5), null, "region-teton")
        map.style!!.addSource(GeoJsonSource.Builder("snow-areas").data(pin.toJson()).build())
        map.style!!.addLayer(SymbolLayer("snow_zone-region-pins", "snow-areas").sourceLayer("snow-region:location"))
        // The listeners are copied with toList before being called, so a listener added or removed
        // during the click does not disturb the loop.
        map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(-110.95, 43.5)) }
        await("region details") { findText(activity, "Teton Pass") }

        await("region selected") {
            // Reads feature state on source layer "snow-region:geometry", not the pin's
            // "snow-region:location"; a missing state or a non-map value gives null.
            val state = map.mapboxMap.getFeatureState("snow-areas", "snow-region:geometry", "region-teton")?.contents as? Map<*, *>
            (state?.get("selected") as? Value)?.contents?.takeIf { it == true }
        }
        await("camera on the region") {
            map.mapboxMap.cameraState.center.takeIf { it.longitude() in -111.2..-110.7 && it.latitude() in 43.3..43.7 }
        }
        // Unit makes the use block, and so the test method, return Unit instead of the camera
        // centre from the last await.
        Unit
    }
}
