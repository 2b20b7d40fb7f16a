/*
 * Opens the ski tour details flow from the map and checks what it shows, against a
 * SupergraphServer whose places file holds one region, one route and one zone. tapOnMap writes the
 * local supergraph URL into the employee preferences, starts MainActivity, waits for the Mapbox
 * map, adds a GeoJSON source and symbol layer holding one feature at the tap point, fires every
 * map click listener there, and waits for SkiTourDetailsFragment as the overlay. The tests then
 * poll for texts with await, which advances the main looper and forces Compose layout of the
 * overlay each pass. The shown field ties the two together: tapOnMap sets it and await lays out
 * its overlay.
 */
package com.galrotra.galrotra.ski

import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.tap
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.ski.ui.SkiTourDetailsFragment
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.stubserver.SupergraphServer
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.layers.addLayer
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Tapping a ski region's or zone's pin or a ski route on the map opens the ski tour details flow with its details from the supergraph. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class SkiTourDetailsTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The activity whose overlay await lays out; while it is null await only runs the looper.
     */
    private var shown: MainActivity? = null

    @OptIn(ExperimentalComposeUiApi::class)
    private fun <T : Any> await(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) // the clock moves on: navigation animates
            ((shown?.overlayFragment?.view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest)?.measureAndLayoutForTest()
            value()?.let { return it }
            // A real pause, separate from the looper's clock, that lets work on other threads such
            // as server responses move on.
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * A response-shaped region: the __typename fields and nulls follow the GraphQL result, its
     * location equals the tap point, its single zone is zone-glory, and its publisher feeds the
     * about-page test.
     */
    private val region = """{"__typename":"SnowRegion","id":"region-teton","name":"Teton Pass","description":"Steep terrain on both sides of the pass.",
        "avalancheInformation":"Wind slabs form on east aspects.","advice":null,"arrivalDirections":null,"departureDirections":null,
        "avalancheForecasts":[],"favorited":false,"geometry":null,"guides":[],"location":{"type":"Point","coordinates":[-110.95,43.5]},
        "photos":[],"publisher":{"__typename":"GuidePublisher","id":"pub-teton","name":"Teton Guides","icon":null,"logo":null,
        "description":"Guides of the Tetons since 1968.","url":"https://guides.example/teton"},"snowTelemetrySites":[],"zonesConnection":{"__typename":"SnowZoneConnection","count":1,"edges":[
            {"__typename":"SnowZoneEdge","node":{"__typename":"SnowZone","id":"zone-glory","name":"Mount Glory","aspects":null,
            "avalancheForecasts":null,"photos":[],"snowTelemetrySites":null}}]}}"""

    /**
     * Its id is the one the route line carries as data:kg_id.
     */
    private val route = """{"__typename":"SnowRoute","id":"route-glory","name":"Glory Bowl","description":"A classic descent off the summit.",
        "accessInformation":"Park at the pass and skin up the ridge.","guides":[],"photos":[]}"""

    /**
     * The tests expect rating 2 to read as Challenging and the aspects list to read as N, NE.
     */
    private val zone = """{"__typename":"SnowZone","id":"zone-glory","name":"Mount Glory","description":"Open bowls above the pass.",
        "atesRating":2,"aspects":["N","NE"],"guides":[],"photos":[]}"""

    /** The main screen on a local supergraph knowing the region and route, with [feature] of [source]'s [sourceLayer] tapped on the map. */
    private fun tapOnMap(server: SupergraphServer, feature: Feature, source: String, sourceLayer: String, layer: String): MainActivity {
        // commit writes synchronously, so the URL is in place before the activity is built on the
        // next line.
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { shown = it }
        // The cast fails the test if the map view is not Mapbox-backed.
        val map = activity.findViewById<ONXGenericMap>(R.id.map_view)!!.map as ONXMapboxView
        await("map ready") { activity.mapRepository.mapReady.value.takeIf { it } }
        // Each caller passes the source, source-layer and layer ids for its kind of feature, so
        // one helper serves region pins, zone pins and route lines.
        map.style!!.addSource(GeoJsonSource.Builder(source).data(feature.toJson()).build())
        map.style!!.addLayer(SymbolLayer(layer, source).sourceLayer(sourceLayer))
        // Copies the listeners first, so a listener added or removed during the click does not
        // disturb the loop.
        map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(-110.95, 43.5)) }
        await("ski flow") { activity.overlayFragment as? SkiTourDetailsFragment }
        return activity
    }

    /**
     * The pin's feature id is the region id, at the same point the tap hits; region-unknown makes
     * the server's lookup miss.
     */
    private fun tapRegionPin(server: SupergraphServer, regionId: String) = tapOnMap(
        server, Feature.fromGeometry(Point.fromLngLat(-110.95, 43.5), null, regionId), "snow-areas", "snow-region:location", "snow_zone-region-pins",
    )

    /**
     * Every test gets a fresh server whose places file holds the three items above.
     */
    private fun server() = SupergraphServer(
        tmp.newFile("prefs.json").apply { writeText("[]") },
        placesFile = tmp.newFile("places.json").apply { writeText("""{"snowRegions":[$region],"snowRoutes":[$route],"snowZones":[$zone]}""") },
    ).start()

    @Test fun tappingASkiRegionShowsItsDetailsAndZones() = server().use { server ->
        goOnline()
        val activity = tapRegionPin(server, "region-teton")
        // Each text is awaited in turn, so a missing one fails with its own text in the message.
        listOf("Teton Pass", "Steep terrain on both sides of the pass.", "Wind slabs form on east aspects.", "Mount Glory")
            .forEach { text -> await(text) { findText(activity, text) }; Unit }
        // A zone opens its card; back returns to the region's.
        tap(activity, "Mount Glory")
        await("zone card") { findText(activity, "Open bowls above the pass.") }
        // Back is found by its label and must lead to the region's card, not close the flow.
        tap(activity, activity.getString(R.string.activity_details_back))
        await("region card again") { findText(activity, "Wind slabs form on east aspects.") }
        // Makes the test return Unit, since JUnit needs a void method and await would otherwise be
        // the last value.
        Unit
    }

    @Test fun aRegionsGuideAuthorOpensItsAboutPage() = server().use { server ->
        goOnline()
        val activity = tapRegionPin(server, "region-teton")
        // await gives back the formatted row label once it is on screen, and tap then taps that
        // same label.
        tap(activity, await("about row") { activity.getString(R.string.ski_about_publisher_row, "Teton Guides").takeIf { findText(activity, it) != null } })
        await("about page") { findText(activity, "Guides of the Tetons since 1968.") }
        await("site") { findText(activity, "https://guides.example/teton") }
        tap(activity, activity.getString(R.string.activity_details_back))
        await("region card again") { findText(activity, "Wind slabs form on east aspects.") }
        Unit
    }

    @Test fun tappingASkiRouteShowsItsDetails() = server().use { server ->
        goOnline()
        // A route is found by its properties rather than by feature id: the route id under
        // data:kg_id and the type SkiRoute.
        val line = Feature.fromGeometry(Point.fromLngLat(-110.95, 43.5)).apply {
            addStringProperty("data:kg_id", "route-glory")
            addStringProperty("data:onx:type", "SkiRoute")
        }
        val activity = tapOnMap(server, line, "backcountry", "rich_content_adventure_line", "backcountry-adventure-lines")
        listOf("Glory Bowl", "A classic descent off the summit.", "Park at the pass and skin up the ridge.")
            .forEach { text -> await(text) { findText(activity, text) }; Unit }
    }

    @Test fun tappingASkiZoneShowsItsDetails() = server().use { server ->
        goOnline()
        // A zone pin carries the zone id as its feature id, like a region pin.
        val pin = Feature.fromGeometry(Point.fromLngLat(-110.95, 43.5), null, "zone-glory")
        val activity = tapOnMap(server, pin, "snow-areas", "snow-zone:location", "snow_zone-zone-pins")
        listOf("Mount Glory", "Open bowls above the pass.").forEach { text -> await(text) { findText(activity, text) }; Unit }

        // Its ATES rating and its aspects open their about pages.
        tap(activity, await("ates") { activity.getString(R.string.ski_ates_row, "Challenging").takeIf { findText(activity, it) != null } })
        await("about ates") { findText(activity, activity.getString(R.string.ski_ates_zone_rated, "Challenging")) }
        await("ates levels") { findText(activity, activity.getString(R.string.ski_ates_extreme_description)) }
        // Returns to the zone card so the aspects row can be tapped next.
        tap(activity, activity.getString(R.string.activity_details_back))
        tap(activity, await("aspects") { activity.getString(R.string.ski_aspects_row, "N, NE").takeIf { findText(activity, it) != null } })
        await("about aspects") { findText(activity, activity.getString(R.string.ski_slope_aspect_zone, "N, NE")) }
        Unit
    }

    @Test fun aRegionTheServerDoesNotKnowShowsTheError() = server().use { server ->
        goOnline()
        // region-unknown is absent from the places file, so the details lookup fails.
        val activity = tapRegionPin(server, "region-unknown")
        await("error") { findText(activity, activity.getString(R.string.ski_details_error)) }
        // The region's name must not show, so the error is not drawn over stale details;
        // assertNull already returns Unit, so no trailing Unit is needed.
        assertNull(findText(activity, "Teton Pass"))
    }
}
