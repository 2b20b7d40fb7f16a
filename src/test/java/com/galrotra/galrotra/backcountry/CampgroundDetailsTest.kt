package com.galrotra.galrotra.backcountry

import android.content.Context
import android.os.Looper
import com.galrotra.backcountry.camping.ui.common.CampingFragment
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
import org.robolectric.Shadows.shadowOf

/** Tapping a campground on the map opens the camping flow over the map with the campground's details from the supergraph. */
@RunWith(RobolectricTestRunner::class)
class CampgroundDetailsTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()

    private fun <T : Any> await(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private val campground = """{"__typename":"Campground","id":"kg-pine-flat","identifiers":["urn:kg:pine-flat"],
        "description":"Shaded sites along the creek.","location":{"type":"Point","coordinates":[-110.5,44.6]},"name":"Pine Flat Campground",
        "regulationsOverview":"Quiet hours 10 pm to 6 am.","reservationInfo":"Open June to September.","reservationURL":"https://camping.example/pine-flat",
        "amenities":[{"__typename":"Amenity","id":"a1","name":"Vault toilet"},{"__typename":"Amenity","id":"a2","name":"Fire rings"}],
        "photos":[],"campsitesConnection":{"__typename":"CampsiteConnection","edges":[
            {"__typename":"CampsiteEdge","node":{"__typename":"Campsite","id":"site-1","name":"Site 1 - Creekside","location":null}}]},
        "nearbyRoutesConnection":{"__typename":"RouteConnection","edges":[]}}"""

    /** The main screen on the local supergraph, with a campground of [kgId] drawn on the map's points of interest. */
    private fun openMapWithCampground(server: SupergraphServer, kgId: String): Pair<MainActivity, ONXMapboxView> {
        app.getSharedPreferences(app.getString(R.string.pref_employee_shared_preferences_name), Context.MODE_PRIVATE).edit()
            .putString(app.getString(R.string.pref_employee_local_supergraph_server), server.url).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val map = activity.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
        await("map ready") { activity.mapRepository.mapReady.value.takeIf { it } }
        val poi = Feature.fromGeometry(Point.fromLngLat(-110.5, 44.6)).apply {
            addStringProperty("data:kg_id", kgId)
            addStringProperty("data:onx:type", "Campground")
            addStringProperty("label", "Pine Flat")
        }
        map.style!!.addSource(GeoJsonSource.Builder("backcountry").data(poi.toJson()).build())
        map.style!!.addLayer(SymbolLayer("backcountry-pois", "backcountry").sourceLayer("rec_point"))
        map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(-110.5, 44.6)) }
        return activity to map
    }

    private fun server() = SupergraphServer(
        tmp.newFile("prefs.json").apply { writeText("[]") },
        placesFile = tmp.newFile("places.json").apply { writeText("""{"campgrounds":[$campground]}""") },
    ).start()

    @Test fun tappingACampgroundShowsItsDetailsFromTheServer() = server().use { server ->
        val (activity, _) = openMapWithCampground(server, "kg-pine-flat")

        await("camping flow") { activity.overlayFragment as? CampingFragment }
        listOf("Pine Flat Campground", "Shaded sites along the creek.", "Vault toilet", "Fire rings", "Quiet hours 10 pm to 6 am.",
            "Site 1 - Creekside", activity.getString(com.galrotra.backcountry.R.string.reservations_and_information_title))
            .forEach { text -> await(text) { findText(activity, text) }; Unit }
    }

    @Test fun aCampgroundTheServerDoesNotKnowShowsTheErrorAndCloses() = server().use { server ->
        goOnline()
        val (activity, _) = openMapWithCampground(server, "kg-unknown")

        await("camping flow") { activity.overlayFragment as? CampingFragment }
        await("error") { findText(activity, activity.getString(R.string.ui_error_generic)) }
        assertNull(findText(activity, "Pine Flat Campground"))
        tap(activity, activity.getString(R.string.ui_error_close))
        await("flow closed") { Unit.takeIf { activity.overlayFragment !is CampingFragment } }
    }
}
