/*
 * Keeps the location marker's position, bearing, mode and images in local fields, and mirrors them
 * into the style as a one-feature GeoJSON source plus layout properties on a fixed layer id. Each
 * update method stores its value first and touches the style only while isVisible is true.
 * Otherwise the value is kept but not sent.
 */
package com.galrotra.onyx.api

import android.graphics.Bitmap
import com.galrotra.onyx.api.data.LayerId
import com.galrotra.onyx.api.data.SourceId
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.maplibre.spatialk.geojson.Feature
import org.maplibre.spatialk.geojson.FeatureCollection
import org.maplibre.spatialk.geojson.Point

class LocationPuck(val style: IStyle) : ILocationPuck {
    var isTrackingHeading = false
        private set
    private var currentBearing = 0f

    private var normalImage: Bitmap? = null
    private var headingImage: Bitmap? = null
    override var isVisible = false
        private set

    private var currentLat = 0.0
    private var currentLon = 0.0

    companion object {
        private val SOURCE_ID = SourceId("onx-location-puck-source")
        private val LAYER_ID = LayerId("onx-location-puck-layer")
    }

    /**
     * Replaces the source's whole data with a single Point in (lon, lat) order. The point carries
     * a "puck-mode" property of "heading" or "normal", matching isTrackingHeading.
     */
    fun updateGeoJsonFeature() {
        val puckMode = if (isTrackingHeading) "heading" else "normal"

        val feature = Feature(
            geometry = Point(currentLon, currentLat),
            properties = buildJsonObject {
                put("puck-mode", puckMode)
            }
        )

        val featureCollection = FeatureCollection(feature)
        style.updateSourceData(SOURCE_ID, featureCollection)
    }

    /**
     * The bitmap is registered under a fixed image id, and only while visible.
     */
    override fun setNormalImage(bitmap: Bitmap) {
        normalImage = bitmap
        if (isVisible) {
            style.addImage("onx-puck-normal", bitmap)
        }
    }

    override fun setHeadingImage(bitmap: Bitmap) {
        headingImage = bitmap
        if (isVisible) {
            style.addImage("onx-puck-heading", bitmap)
        }
    }

    override fun updatePosition(lat: Double, lon: Double) {
        currentLat = lat
        currentLon = lon

        if (isVisible) {
            updateGeoJsonFeature()
        }
    }

    /**
     * The rotation is pushed only while visible and tracking heading. Otherwise the stored bearing
     * is applied by applyRotationState when tracking is turned on while visible.
     */
    override fun updateBearing(bearing: Float) {
        currentBearing = bearing
        if (isVisible && isTrackingHeading) {
            style.setLayoutProperty(LAYER_ID, "icon-rotate", bearing.toString())
        }
    }

    /**
     * An unchanged value returns at once, so repeating a call causes no style updates.
     */
    override fun setTrackingHeading(enabled: Boolean) {
        if (isTrackingHeading != enabled) {
            isTrackingHeading = enabled
            if (isVisible) {
                updateGeoJsonFeature()
                applyRotationState()
            }
        }
    }

    /**
     * With tracking on, icons align to the map and rotate by the last bearing; with tracking off,
     * they align to the viewport at 0. For example, tracking with bearing 90f sends "map" and
     * "90.0".
     */
    fun applyRotationState() {
        val alignment = if (isTrackingHeading) "map" else "viewport"
        val rotation = if (isTrackingHeading) currentBearing else 0f

        // The alignment is wrapped in quotes so it goes as a JSON string literal, while the
        // rotation goes as a bare number string.
        style.setLayoutProperty(LAYER_ID, "icon-rotation-alignment", "\"$alignment\"")
        style.setLayoutProperty(LAYER_ID, "icon-rotate", rotation.toString())
    }
}
