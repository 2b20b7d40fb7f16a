package com.galrotra.galrotra.trailcameras

import com.galrotra.galrotra.R
import com.galrotra.galrotra.findText
import com.galrotra.galrotra.map.ONXGenericMap
import com.galrotra.galrotra.startSignedIn
import com.galrotra.galrotra.waitFor
import com.galrotra.hunt.trailcameras.read.TrailCameraDetailFragment
import com.galrotra.map.mapbox.ONXMapboxView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mapbox.geojson.Point
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The member's trail cameras show on the main map: a camera in the field as its pin (in its colour) with the arrow of
 * the way it faces, an archived one not at all; a tap on the pin opens the camera's details.
 */
@RunWith(RobolectricTestRunner::class)
class TrailCamerasOnMapTest {
    @get:Rule val tmp = TemporaryFolder()

    @Test fun theMembersCamerasShowOnTheMapAndOpenFromIt() {
        tmp.withTrailCameras("""{"cameras":[
              {"id":"c1","name":"North Ridge","inField":true,"presentation":{"color":"#FF6600"},
                "currentPlacement":{"id":"p1","name":"Oak saddle","location":{"lat":45.1,"lon":-110.2},"orientation":{"beginning":80,"end":120}},
                "historicalPlacements":[],"notes":[{"content":"Facing the scrape line"}]},
              {"id":"c3","name":"Old Spypoint","inField":false,"removedFromInventoryAt":"2024-03-01T12:00:00Z",
                "currentPlacement":{"id":"p3","location":{"lat":45.3,"lon":-110.4}}}]}""") {
            val main = startSignedIn()
            waitFor("map ready") { main.mapRepository.mapReady.value.takeIf { it } }
            val map = main.findViewById<ONXGenericMap>(R.id.map_view)!!.map as ONXMapboxView

            // This build offers no trail cameras of its own, so the cameras are fetched as the trail cams tab does.
            main.trailCamerasRepository.fetchAllTrailCameras()
            val pins = waitFor("camera pins") { features(map, "trail-cameras-current-source-id")?.takeIf { it.isNotEmpty() } }
            assertEquals(listOf("c1"), pins.map { it.getAsJsonObject("properties").get("trail-cameras-id").asString })
            val pin = pins.single()
            val coordinates = pin.getAsJsonObject("geometry").getAsJsonArray("coordinates")
            assertEquals(-110.2, coordinates[0].asDouble, 1e-9)
            assertEquals(45.1, coordinates[1].asDouble, 1e-9)
            val properties = pin.getAsJsonObject("properties")
            assertEquals(android.graphics.Color.rgb(0xFF, 0x66, 0x00), properties.get("trail-cameras-background-color").asInt)
            // The pin's image, made for its colours, and the arrow facing east (the middle of 80..120 degrees).
            val image = "trail-cameras-current-placement-${properties.get("trail-cameras-background-color").asInt}-" +
                properties.get("trail-cameras-foreground-color").asInt
            waitFor("pin image") { map.style?.hasStyleImage(image)?.takeIf { it } }
            val arrow = features(map, "trail-cameras-direction-source-id")!!.single()
            assertEquals("E", arrow.getAsJsonObject("properties").get("trail-cameras-direction-prop").asString)

            // A tap on the pin opens the camera's details over the map.
            map.mapboxMap.gesturesPlugin.mapClickListeners.toList().forEach { it.onMapClick(Point.fromLngLat(-110.2, 45.1)) }
            waitFor("camera details") { main.overlayFragment as? TrailCameraDetailFragment }
            waitFor("note") { findText(main, "Facing the scrape line") }
            assertTrue(findText(main, "North Ridge") != null)
        }
    }

    private fun features(map: ONXMapboxView, sourceId: String): List<JsonObject>? {
        val data = (map.style?.getStyleSource(sourceId) as? GeoJsonSource)?.data ?: return null
        return JsonParser.parseString(data).asJsonObject.getAsJsonArray("features").map { it.asJsonObject }
    }
}
