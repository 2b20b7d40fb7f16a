package com.galrotra.galrotra.map.mapbox

import android.graphics.RectF
import android.location.Location
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.QueriedFeature
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.galrotra.common.utils.asStringOrNull
import com.galrotra.location.map.MapUserPositionLocationProvider
import com.galrotra.galrotra.map.Snapping

/** Snaps current location to the nearest line, if it is within a 120 meter wide box around it on screen.
 *
 * @param mapbox The map to which snapping will be applied.
 */
class SnappingTransformer(private val mapbox: MapboxMap) : MapUserPositionLocationProvider.LocationTransformer {
    private val snapping = Snapping()

    /** Take the newest location from the provider. Snap to nearest line, or find new nearest line.
     * Return snapped (or raw) location.
     */
    override fun transformLocation(location: Location): Location {
        // Stored on every call, before either branch, so the snapping state always holds the
        // newest fix.
        snapping.setLastKnownLocation(location)

        // If we are snapped to a line, then run the snap process.
        if (snapping.getSnapToLine() != null) {
            // While a line is held, no feature query runs; snapLocation alone decides the result.
            return snapping.snapLocation(location)
        }

        // Otherwise, find a new nearest line, if one is within the box around the puck.

        // Get a rectangle around the puck, so that we get rid of a lot of features.
        val metersPerPixel = mapbox.getMetersPerPixelAtLatitude(
            mapbox.cameraState.center.latitude(),
            mapbox.cameraState.zoom
        )
        val userPoint = Point.fromLngLat(location.longitude, location.latitude)
        val userScreenPoint = mapbox.pixelForCoordinate(userPoint)
        // Null layer ids and null filter query every rendered layer; only the filter below narrows
        // results.
        val queryOptions = RenderedQueryOptions(null, null)
        // Half the box width in pixels: at 2 m/px, 120 m is 60 px wide, so pixel = 30.
        val pixel = (QUERY_WIDTH_METERS / metersPerPixel).toFloat() / 2f
        // Built around the origin, then moved so the box is centred on the puck's screen position.
        val rect = RectF(-pixel, -pixel, pixel, pixel).apply {
            offset(userScreenPoint.x.toFloat(), userScreenPoint.y.toFloat())
        }
        val screenBox = ScreenBox(
            ScreenCoordinate(rect.left.toDouble(), rect.top.toDouble()),
            ScreenCoordinate(rect.right.toDouble(), rect.bottom.toDouble())
        )
        val geometry = RenderedQueryGeometry(screenBox)

        // Whatever line the callback finds only takes effect on a later call, since this call
        // returns the raw location regardless.
        mapbox.queryRenderedFeatures(
            geometry = geometry,
            options = queryOptions
        ) { result ->
            result.value?.map { queriedFeature: QueriedFeature ->
                queriedFeature.feature
            }?.filter { feature -> Snapping.isSnappable(feature.geometry()?.type()) { key: String -> feature.properties()?.get(key)?.asStringOrNull } }
                ?.map { it.geometry() as LineString }
                ?.run { snapping.findClosestLine(this.map { ls: LineString -> ls.coordinates() }) }
        }

        // Return the location unmodified.
        return location
    }

    companion object {
        // Width of the query box around the user location, in meters.
        private const val QUERY_WIDTH_METERS = 120.0
    }
}
