/*
 * Snaps reported user positions onto a nearby rendered line. Until Snapping holds a line, each
 * location passes through unchanged, while lines rendered within about 60 meters of it are
 * collected and handed to Snapping to pick the closest. Once a line is held, every location is
 * returned in Snapping's snapped form.
 */
package com.galrotra.map.onyx

import android.location.Location
import com.mapbox.geojson.Point
import com.galrotra.geometry.ONXPoint
import com.galrotra.location.map.MapUserPositionLocationProvider
import com.galrotra.map.onyx.data.type
import com.galrotra.galrotra.map.Snapping
import com.galrotra.onyx.api.data.FeatureQueryResult
import org.maplibre.spatialk.geojson.LineString
import kotlin.math.cos
import kotlin.math.pow

class OnyxSnappingTransformer(private val mapView: OnxOnyxView) : MapUserPositionLocationProvider.LocationTransformer {
    private val map by lazy { mapView.map }
    private val snapping = Snapping()

    override fun transformLocation(location: Location): Location {
        // Recorded before either branch so Snapping always has the latest raw fix.
        snapping.setLastKnownLocation(location)
        if (snapping.getSnapToLine() == null) {
            val screenPoint = map.projection.lonLatToMap(ONXPoint(location.latitude, location.longitude))
            val snappingRadiusPx = calculateSnappingRadiusPx(location.latitude)
            val lineFeatures = map.featureQuery.queryRenderedFeatures(
                screenPoint,
                snappingRadiusPx,
                null,
            )
                .filter { isSnappable(it) }

            val lineCoordinates = lineFeatures.mapNotNull { extractLineCoordinates(it) }
            if (lineCoordinates.isNotEmpty()) {
                snapping.findClosestLine(lineCoordinates)
            }
            // Even a fix that finds lines is returned unsnapped; snapping starts with the next
            // call.
            return location
        } else {
            return snapping.snapLocation(location)
        }
    }

    private fun calculateSnappingRadiusPx(userLatitude: Double): Float {
        val zoom = map.camera.zoomState.zoom
        // Web Mercator ground resolution at this latitude and zoom
        val metersPerPixel = 156543.03392 * cos(Math.toRadians(userLatitude)) / 2.0.pow(zoom)

        // Example: at zoom 16 on the equator the resolution is about 2.39 m per pixel, so 60 m
        // becomes about 25 px; at latitude 60 it is about 1.19 m, so the radius grows to about 50
        // px.
        return (REDUCED_RANGE_METERS / metersPerPixel).toFloat()
    }

    private fun isSnappable(feature: FeatureQueryResult): Boolean {
        // Snapping decides from the geometry type plus a property lookup by key; a missing
        // property map yields null.
        return Snapping.isSnappable(feature.geometry.type) {
            feature.properties?.get(it)?.content
        }
    }

    private fun extractLineCoordinates(feature: FeatureQueryResult): List<Point>? {
        val geometry = feature.geometry
        // Only LineString geometries contribute; other snappable geometries are dropped here, and
        // coordinates become Mapbox points for Snapping.
        if (geometry !is LineString) return null
        return geometry.coordinates
            .map { Point.fromLngLat(it.longitude, it.latitude) }
    }

    companion object {
        private const val REDUCED_RANGE_METERS = 60.0
    }
}
