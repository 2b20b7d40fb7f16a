/*
 * Tests that start a whole MainActivity under Robolectric and read the Mapbox style back to check
 * what markup and sketching code put on the map. Each test first waits for mapRepository.mapReady.
 * It then acts through a repository, the map view model or the map's click listeners, and advances
 * the main looper so posted work reaches the style. Last, it parses the style's GeoJSON sources
 * with Gson or reads a layer's filter. The tests cover a stored waypoint's feature and pin image,
 * a line sketched from taps, the ring on a waypoint picked for a folder, and the names layer's
 * filter after set-up runs again.
 */
package com.galrotra.galrotra.map

import android.os.Looper
import com.galrotra.common.color.RGBAColor
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.geometry.ONXPoint
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.markups.data.entity.Waypoint
import com.galrotra.markups.data.entity.creators.WaypointCreator
import com.galrotra.markups.data.entity.extensions.getSourceKey
import com.google.gson.JsonParser
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date
import com.galrotra.galrotra.waitFor
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.markups.data.PresentSelectContent
import com.galrotra.galrotra.markups.data.SelectContentDestination
import com.galrotra.galrotra.map.plugins.waypointPlugin
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.getLayerAs
import java.time.Duration

/** The user's markups on the main map: what the content stores hold shows in the map's sources. */
@RunWith(RobolectricTestRunner::class)
class MarkupsOnMapTest {

    /**
     * The activity is built straight through Robolectric, with no sign-in step, unlike tests that
     * use startSignedIn.
     */
    @Test fun storedWaypointShowsInTheWaypointSource() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The cast reaches Mapbox's style and gestures and throws if the generic map holds any
        // other view type.
        val map = activity.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
        // takeIf { it } turns false into null, and waitFor keeps polling until the block gives a
        // non-null value.
        waitFor("map ready") { activity.mapRepository.mapReady.value.takeIf { it } }

        // Latitude comes first here: 44.6 is later checked against coordinates[1] and -110.5
        // against coordinates[0], since GeoJSON stores longitude first.
        val point = ONXPoint(44.6, -110.5)
        // The four coordinate arguments repeat the point's latitude twice and its longitude twice.
        val waypoint = Waypoint(
            "wp-map-1", "me", "Elk stand", "", WaypointCreator.generateWaypointGeoJson(point, "Camp", Waypoint.WindSettings(), Waypoint.Radius()),
            point.latitude, point.latitude, point.longitude, point.longitude, Date(), Date(),
            isSelected = true, hasBeenShared = false, isOnServer = false, isDeleted = false, isAheadOfServer = true,
            icon = "Camp", waypointColor = RGBAColor(255, 102, 0, 255),
        )
        // getOrThrow fails the test at the save itself rather than later as a waitFor timeout.
        runBlocking { activity.markupRepository.saveMarkup(waypoint).getOrThrow() }

        // The source id is taken from the markup type's source key, not written out, so it matches
        // whatever key the map code uses.
        val sourceId = MarkupType.WAYPOINT.getSourceKey().key
        // The block returns null while the source is missing, has no data, or has an empty
        // features array, so waitFor retries the refresh until a feature appears.
        val feature = waitFor("waypoint feature") {
            // The shown markups are reloaded from the store (the map's own first load may still be under way).
            runBlocking { activity.markupRepository.refreshVisibleMarkups() }
            // Runs main-looper tasks due within 10 ms of virtual time, letting the refresh's
            // posted work update the style.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            val data = (map.style?.getStyleSource(sourceId) as? GeoJsonSource)?.data ?: return@waitFor null
            JsonParser.parseString(data).asJsonObject.getAsJsonArray("features").firstOrNull()?.asJsonObject
        }
        val properties = feature.getAsJsonObject("properties")
        assertEquals("wp-map-1", properties.get("uuid").asString)
        assertEquals("Elk stand", properties.get("waypoint_name_trimmed").asString)
        val coordinates = feature.getAsJsonObject("geometry").getAsJsonArray("coordinates")
        assertEquals(-110.5, coordinates[0].asDouble, 1e-9)
        assertEquals(44.6, coordinates[1].asDouble, 1e-9)
        // The waypoint's pin image was made for the layer to draw it with.
        val image = "waypoint_Camp_${properties.get("waypoint_background_color").asInt}_${properties.get("waypoint_foreground_color").asInt}"
        // hasStyleImage's false becomes null, so waitFor keeps polling. A missing image therefore
        // shows as a waitFor timeout, and assertTrue only ever sees true.
        assertTrue(waitFor("pin image") { map.style?.hasStyleImage(image)?.takeIf { it } })
    }

    @Test fun tapsWhileSketchingALineAddItsPoints() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val map = activity.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
        waitFor("map ready") { activity.mapRepository.mapReady.value.takeIf { it } }
        val mapViewModel = activity.mapMainComponent.mapViewModel

        // The sketching mode is set before any tap, so the click listeners treat the taps as
        // points to add.
        mapViewModel.setSketchingMode(SketchingMode.CreateLineSketchingMode())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        val taps = listOf(Point.fromLngLat(-110.5, 44.6), Point.fromLngLat(-110.45, 44.62), Point.fromLngLat(-110.4, 44.61))
        taps.forEach { tap ->
            map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(tap) }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }

        // The wait is for exactly three points; a fourth or a missing one keeps it polling until
        // it times out.
        val points = waitFor("sketched points") { mapViewModel.sketchingPoints.value.takeIf { it.size == 3 } }
        // zip pairs the taps and the points in order, so the points must come back in tap order.
        taps.zip(points).forEach { (tap, point) ->
            // Screen positions are whole-ish floats, so a tap comes back within a few millionths of a degree.
            assertEquals(tap.latitude(), point.latitude, 1e-4)
            assertEquals(tap.longitude(), point.longitude, 1e-4)
        }
        // The sketch is drawn: the whole line, plus a distance label for each of its two segments.
        val sketch = JsonParser.parseString((map.style?.getStyleSource("sketchLine") as GeoJsonSource).data).asJsonObject
        val line = sketch.getAsJsonArray("features").map { it.asJsonObject }
            .single { it.getAsJsonObject("properties").get("drawLine").asBoolean }
        assertEquals(3, line.getAsJsonObject("geometry").getAsJsonArray("coordinates").size())
        // Three features are expected for three points: one line plus a label for each of its 3 -
        // 1 = 2 segments.
        assertEquals(3, sketch.getAsJsonArray("features").size())

        // A tap with no sketching tool adds nothing.
        mapViewModel.setSketchingMode(SketchingMode.SketchingModeOff())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(-110.3, 44.6)) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        // With sketching off, the sketchLine source holds zero features: the earlier line is
        // cleared and the extra tap added nothing.
        assertEquals(0, JsonParser.parseString((map.style?.getStyleSource("sketchLine") as GeoJsonSource).data).asJsonObject.getAsJsonArray("features").size())
    }

    /** A waypoint picked to go into a folder (the select-content sheet opened on it) is ringed on the map. */
    @Test fun aWaypointPickedForAFolderIsHighlightedOnTheMap() {
        val main = startSignedIn()
        val map = main.findViewById<ONXGenericMap>(R.id.map_view).map as ONXMapboxView
        waitFor("map ready") { main.mapRepository.mapReady.value.takeIf { it } }
        // The point is given as latitude 45.5, longitude -110.25, in the same order as ONXPoint
        // above.
        val waypoint = WaypointCreator.create("user-1", ONXPoint(45.5, -110.25), name = "Salt lick")
        runBlocking { main.markupRepository.saveMarkup(waypoint).getOrThrow() }

        main.mainActivityViewModel.requestSelectContent(PresentSelectContent(waypoint.uuid, SelectContentDestination.ADD_TO_FOLDER, isRoute = false))
        // Passes once the highlight layer's filter expression, as text, contains the waypoint's
        // uuid.
        waitFor("highlighted") { map.style?.getLayerAs<SymbolLayer>("waypoint_highlight")?.filter?.toString()?.takeIf { waypoint.uuid in it } }
    }

    /** Waypoint layers set up again (as after a style load) show names only for the markups the content filter lets through. */
    @Test fun waypointNamesSetUpAgainKeepTheContentFilter() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val generic = activity.findViewById<ONXGenericMap>(R.id.map_view)
        val map = generic.map as ONXMapboxView
        // Waits for the names layer made by the normal start, so the call below runs over a layer
        // that already exists.
        waitFor("waypoint names layer") { map.style?.getLayerAs<SymbolLayer>("waypoint-name-layer-id") }

        generic.waypointPlugin.addDefaultWaypointLayerAndSource()
        val names = map.style?.getLayerAs<SymbolLayer>("waypoint-name-layer-id")!!.filter.toString()
        // The filter text is the failure message, so a failed check prints the whole expression.
        assertTrue(names, "markupType" in names)
    }
}
