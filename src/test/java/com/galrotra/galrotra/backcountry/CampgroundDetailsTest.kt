/*
 * Checks, under Robolectric, that tapping a place on the map opens the matching flow over the map,
 * filled from a local supergraph server. The server serves a campground, campsite, peak, waterfall
 * and trailhead from one places file, and the app is pointed at it through the employee
 * preferences. openMapWithPlace then waits for the map and adds a GeoJSON feature carrying a kg id
 * and type at a fixed point. It dispatches a click at that same point to every map click listener.
 * The shown field ties openMapWithPlace to await, which lays out that activity's overlay while
 * polling for the expected fragment and texts.
 */
package com.galrotra.galrotra.backcountry

import android.content.Context
import com.galrotra.analyticsevents.external.Analytics
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.AnalyticsRecorder
import java.util.concurrent.CopyOnWriteArrayList
import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import com.galrotra.backcountry.camping.ui.common.CampingFragment
import com.galrotra.galrotra.activitydetails.ActivityDetailsFragment
import com.galrotra.backcountry.peak.ui.PeakFragment
import com.galrotra.backcountry.trailhead.ui.TrailheadFragment
import com.galrotra.backcountry.waterfall.ui.WaterfallFragment
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.goOnline
import com.galrotra.galrotra.tap
import org.junit.Assert.assertNull
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.stubserver.SupergraphServer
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Tapping a campground (or a waterfall, a trailhead) on the map opens its flow over the map with its details from the supergraph. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // a tall screen: the cards' lists compose only the rows they show
class CampgroundDetailsTest {
    /**
     * Backs prefs.json and places.json for the server; each test gets a fresh folder, so newFile
     * never clashes.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Holds the activity the latest openMapWithPlace built; until then await has no overlay to lay
     * out.
     */
    private var shown: MainActivity? = null

    /** Waits for [value]; the shown screen over the map is laid out each round, as the window draws no frames here. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun <T : Any> await(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            // Each round idles the main looper by 10 ms of scheduler time, lays out the overlay's
            // Compose root by hand, then checks value. The real 10 ms sleep gives the server and
            // other threads time between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            ((shown?.overlayFragment?.view as? ViewGroup)?.getChildAt(0) as? ViewRootForTest)?.measureAndLayoutForTest()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Its one campsite edge has id site-1, the id of the campsite record below. Its nearby route,
     * Creek Loop, is one of the texts the first test waits for.
     */
    private val campground = """{"__typename":"Campground","id":"kg-pine-flat","identifiers":["urn:kg:pine-flat"],
        "description":"Shaded sites along the creek.","location":{"type":"Point","coordinates":[-110.5,44.6]},"name":"Pine Flat Campground",
        "regulationsOverview":"Quiet hours 10 pm to 6 am.","reservationInfo":"Open June to September.","reservationURL":"https://camping.example/pine-flat",
        "amenities":[{"__typename":"Amenity","id":"a1","name":"Vault toilet"},{"__typename":"Amenity","id":"a2","name":"Fire rings"}],
        "photos":[{"__typename":"Photo","id":"ph-pine","caption":"Sites under the pines","contentUrl":"https://photos.invalid/ph-pine.jpg"}],
        "campsitesConnection":{"__typename":"CampsiteConnection","edges":[
            {"__typename":"CampsiteEdge","node":{"__typename":"Campsite","id":"site-1","name":"Site 1 - Creekside","location":null}}]},
        "nearbyRoutesConnection":{"__typename":"RouteConnection","edges":[{"__typename":"RouteEdge","node":${route("Creek Loop")}}]}}"""

    /**
     * campsiteRoutes is empty, so Creek Loop can reach the campsite card only through the nested
     * campground's campgroundRoutes.
     */
    private val campsite = """{"__typename":"Campsite","id":"site-1","identifiers":["urn:kg:site-1"],"description":"Flat tent pad by the water.",
        "location":{"type":"Point","coordinates":[-110.5,44.6]},"name":"Site 1 - Creekside","reservationURL":null,
        "amenities":[{"__typename":"Amenity","id":"a3","name":"Tent pad","description":null,"slug":"tent"}],"photos":[],
        "campsiteRoutes":{"__typename":"RouteConnection","edges":[]},"campground":{"__typename":"Campground","id":"kg-pine-flat",
        "name":"Pine Flat Campground","campgroundRoutes":{"__typename":"RouteConnection","edges":[{"__typename":"RouteEdge","node":${route("Creek Loop")}}]}}}"""

    /**
     * Unlike the campground, a peak lists nearbyRoutes as a plain array rather than an edges
     * connection.
     */
    private val peak = """{"__typename":"Peak","id":"kg-sentinel","identifiers":["urn:kg:sentinel"],"description":"Rocky summit above the lake.",
        "elevation":3100,"location":{"type":"Point","coordinates":[-110.5,44.6]},"name":"Sentinel Peak","nearbyPhotos":[],
        "nearbyRoutes":[${route("Summit Ridge")}],"photos":[]}"""

    private val waterfall = """{"__typename":"Waterfall","id":"kg-lower-falls","identifiers":["urn:kg:lower-falls"],
        "description":"Plunges into the canyon below the bridge.","elevation":2100,"location":{"type":"Point","coordinates":[-110.5,44.6]},
        "name":"Lower Falls","nearbyPhotos":[],"nearbyRoutes":[${route("Brink Trail")}],"photos":[]}"""

    /** A hike route's preview (the places' nearby routes, the routes starting at a trailhead). */
    private fun route(name: String) = """{"__typename":"HikeRoute","id":"route-$name","amenities":[],"elevationGain":180.0,"extent":null,
        "identifiers":["urn:kg:route-$name"],"length":7200.0,"location":null,"name":"$name","photos":[],"promotionReasons":[],
        "hikeDifficulty":null,"richPlace":{"__typename":"RichPlace","id":"rp-$name"}}"""

    /**
     * Only hikeRoutes is filled; bikeRoutes and snowRoutes are empty, so any route the card lists
     * comes from the hiking list.
     */
    private val trailhead = """{"__typename":"Trailhead","id":"kg-cascade-th","identifiers":["urn:kg:cascade-th"],"name":"Cascade Creek Trailhead",
        "location":{"type":"Point","coordinates":[-110.5,44.6]},"summary":"Gravel lot for 20 cars.","description":null,"accessInformation":"Paved road to the lot.",
        "amenities":[{"__typename":"Amenity","name":"Vault toilet","slug":"toilet"},{"__typename":"Amenity","name":"Bear box","slug":"bear-box"}],
        "amenitiesAbsent":[],"photos":[{"__typename":"Photo","id":"ph-1","caption":"The lot at dawn","contentUrl":"https://photos.invalid/ph-1.jpg"}],
        "nearbyPhotos":[],"bikeRoutes":[],"hikeRoutes":[${route("Cascade Lake Trail")}],"snowRoutes":[]}"""

    /** The main screen on the local supergraph, with a place of [kgId] and [type] drawn on the map's [sourceLayer] (points of interest by default). */
    private fun openMapWithPlace(
        server: SupergraphServer, kgId: String, type: String = "Campground",
        source: String = "backcountry", sourceLayer: String = "rec_point", layer: String = "backcountry-pois",
    ): Pair<MainActivity, ONXMapboxView> {
        // commit writes synchronously, so the local supergraph URL is in the employee preferences
        // before the activity below is created.
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
        // shown is set here so every later await lays out this activity's overlay.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { shown = it }
        val map = activity.findViewById<ONXGenericMap>(R.id.map_view)!!.map as ONXMapboxView
        // The style is touched only once mapReady is true; style!! below would fail on a map
        // without one.
        await("map ready") { activity.mapRepository.mapReady.value.takeIf { it } }
        // data:kg_id and data:onx:type are what the tests vary. The id matches a record in
        // places.json (or, as kg-unknown, none), and the type decides which flow fragment the
        // tests then wait for.
        val poi = Feature.fromGeometry(Point.fromLngLat(-110.5, 44.6)).apply {
            addStringProperty("data:kg_id", kgId)
            addStringProperty("data:onx:type", type)
            addStringProperty("label", "Pine Flat")
        }
        // Waterfalls and peaks pass the base source, the places source layer and their own layer
        // ids. The campground and the trailhead take the backcountry, rec_point and
        // backcountry-pois defaults.
        map.style!!.addSource(GeoJsonSource.Builder(source).data(poi.toJson()).build())
        map.style!!.addLayer(SymbolLayer(layer, source).sourceLayer(sourceLayer))
        // toList copies the listeners, so one added or removed while the click is dispatched
        // cannot disturb the loop. Each listener gets the click at the feature's point.
        map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(-110.5, 44.6)) }
        return activity to map
    }

    /**
     * prefs.json starts as an empty JSON array, and places.json holds all five records, so the
     * tests differ only in the id and layer they put on the map.
     */
    private fun server() = SupergraphServer(
        tmp.newFile("prefs.json").apply { writeText("[]") },
        placesFile = tmp.newFile("places.json").apply { writeText("""{"campgrounds":[$campground],"campsites":[$campsite],"peaks":[$peak],"waterfalls":[$waterfall],"trailheads":[$trailhead]}""") },
    ).start()

    /**
     * Every text is awaited on its own, so a timeout names the first one missing.
     */
    @Test fun tappingACampgroundShowsItsDetailsFromTheServer() = server().use { server ->
        val (activity, _) = openMapWithPlace(server, "kg-pine-flat")

        await("camping flow") { activity.overlayFragment as? CampingFragment }
        listOf("Pine Flat Campground", "Sites under the pines", "Shaded sites along the creek.", "Vault toilet", "Fire rings", "Quiet hours 10 pm to 6 am.",
            "Site 1 - Creekside", activity.getString(com.galrotra.backcountry.R.string.reservations_and_information_title), "Creek Loop")
            .forEach { text -> await(text) { findText(activity, text) }; Unit }

        // A campsite of the list opens its own card, with its campground's nearby routes.
        tap(activity, "Site 1 - Creekside")
        // The campsite's description shows that the tapped row opened the campsite card in place
        // of the campground's.
        await("campsite") { findText(activity, "Flat tent pad by the water.") }
        listOf("Tent", "Tent pad", "Pine Flat Campground", "Creek Loop").forEach { text -> await(text) { findText(activity, text) }; Unit }
    }

    /**
     * kg-unknown has no record in places.json, so the camping flow must show the generic error and
     * no campground text, and its close button must remove the flow.
     */
    @Test fun aCampgroundTheServerDoesNotKnowShowsTheErrorAndCloses() = server().use { server ->
        goOnline()
        val (activity, _) = openMapWithPlace(server, "kg-unknown")

        await("camping flow") { activity.overlayFragment as? CampingFragment }
        await("error") { findText(activity, activity.getString(R.string.ui_error_generic)) }
        assertNull(findText(activity, "Pine Flat Campground"))
        tap(activity, activity.getString(R.string.ui_error_close))
        await("flow closed") { Unit.takeIf { activity.overlayFragment !is CampingFragment } }
    }

    /**
     * The waterfall goes on base-water_features over the places source layer, not on the
     * backcountry defaults.
     */
    @Test fun tappingAWaterfallShowsItsDetailsFromTheServer() = server().use { server ->
        val (activity, _) = openMapWithPlace(server, "kg-lower-falls", "Waterfall", "base", "places", "base-water_features")

        await("waterfall flow") { activity.overlayFragment as? WaterfallFragment }
        listOf("Lower Falls", activity.getString(com.galrotra.backcountry.R.string.waterfall_content_type), "Plunges into the canyon below the bridge.", "Brink Trail")
            .forEach { text -> await(text) { findText(activity, text) }; Unit }
    }

    @Test fun tappingAPeakShowsItsDetailsAndNearbyRoutes() = server().use { server ->
        val (activity, _) = openMapWithPlace(server, "kg-sentinel", "Peak", "base", "places", "base-peaks")

        await("peak flow") { activity.overlayFragment as? PeakFragment }
        listOf("Sentinel Peak", "Rocky summit above the lake.", "Summit Ridge").forEach { text -> await(text) { findText(activity, text) }; Unit }
    }

    @Test fun tappingATrailheadShowsItsSectionsPhotosAndTheRoutesStartingThere() = server().use { server ->
        goOnline() // offline, the trailhead is read from the cache only
        // Sees the events the app sends (Analytics keeps its recorders for the JVM: this one only collects)
        val sent = CopyOnWriteArrayList<AnalyticsEvent>()
        // The test thread reads the list while recordEvent may add to it from another thread,
        // hence CopyOnWriteArrayList.
        Analytics.addRecorders(listOf(object : AnalyticsRecorder { override suspend fun recordEvent(event: AnalyticsEvent) { sent += event } }))
        val (activity, _) = openMapWithPlace(server, "kg-cascade-th", "Trailhead")

        await("trailhead flow") { activity.overlayFragment as? TrailheadFragment }
        // Toilets are told apart from the other amenities; the routes are the map's activity's (hiking); its photos show with their captions.
        listOf("Cascade Creek Trailhead", "Gravel lot for 20 cars.", "The lot at dawn", "Toilets", "Bear box", "Paved road to the lot.", "Cascade Lake Trail")
            .forEach { text -> await(text) { findText(activity, text) }; Unit }
        assertNull(findText(activity, "Vault toilet"))
        // The sections seen are reported: the overview's.
        await("overview viewed") { sent.firstOrNull { it.name == "query_card_section_viewed" && it.properties["section_name"] == "overview" } }
        // Tapping a listed route opens the activity details over the map in place of the trailhead
        // flow.
        tap(activity, "Cascade Lake Trail")
        await("route details") { activity.overlayFragment as? ActivityDetailsFragment }
        // The block must end in Unit, because use returns its value and JUnit runs only test
        // methods that return void.
        Unit
    }
}
