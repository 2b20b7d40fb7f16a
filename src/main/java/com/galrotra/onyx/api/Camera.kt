/*
 * Per-map camera facade: every call forwards to OnyxApi together with this instance's mapId. flyTo
 * reads the current zoom state so it can fill in any bearing or pitch the caller leaves null.
 * cameraForBounds turns a lat/lon box into four corner points plus padding, and zoomForBounds
 * reuses it with zero bearing and pitch and keeps only the zoom.
 */
package com.galrotra.onyx.api

import com.galrotra.geometry.ONXPoint
import com.galrotra.onyx.CameraBoundsResult
import com.galrotra.onyx.EdgeInsets
import com.galrotra.onyx.OnyxApi
import com.galrotra.onyx.ZoomState

class Camera(val mapId: Int) : ICamera {

    /**
     * Fetched from OnyxApi on each access rather than cached, so two reads can differ if the
     * camera moved in between.
     */
    override val zoomState: ZoomState
        get() = OnyxApi.getZoomState(mapId)

    override fun flyTo(
        lon: Float,
        lat: Float,
        zoom: Float,
        bearing: Float?,
        pitch: Float?,
        durationMS: Float,
        onComplete: (() -> Unit)?
    ) {
        val current = zoomState
        // A null bearing or pitch is replaced by the current value. For example, with a current
        // heading of 45 and bearing = null, the target bearing is 45f, so the target keeps today's
        // heading.
        val targetBearing = bearing ?: current.heading.toFloat()
        val targetPitch = pitch ?: current.pitch.toFloat()

        OnyxApi.flyTo(
            lon = lon,
            lat = lat,
            durationMS = durationMS,
            zoom = zoom,
            bearing = targetBearing,
            pitch = targetPitch,
            mapId = mapId,
            onComplete = onComplete
        )
    }

    /**
     * Corners are built as ONXPoint(lon, lat, null), with longitude as x and no elevation. The box
     * values are passed as given, with no check that north lies above south.
     */
    override fun cameraForBounds(
        northLat: Float,
        eastLon: Float,
        southLat: Float,
        westLon: Float,
        paddingTop: Float,
        paddingRight: Float,
        paddingBottom: Float,
        paddingLeft: Float,
        bearing: Float,
        pitch: Float
    ): CameraBoundsResult {
        // Convert bounds to four corner coordinates
        val coordinates = arrayOf(
            ONXPoint(westLon.toDouble(), southLat.toDouble(), null),   // SW
            ONXPoint(westLon.toDouble(), northLat.toDouble(), null),   // NW
            ONXPoint(eastLon.toDouble(), northLat.toDouble(), null),   // NE
            ONXPoint(eastLon.toDouble(), southLat.toDouble(), null)    // SE
        )

        // Named arguments map the top-right-bottom-left parameter order onto the EdgeInsets fields
        // without relying on position.
        val padding = EdgeInsets(
            top = paddingTop,
            bottom = paddingBottom,
            left = paddingLeft,
            right = paddingRight
        )

        // The Float bearing and pitch are widened to Double only for this call.
        return OnyxApi.cameraForCoordinates(
            coordinates = coordinates,
            padding = padding,
            bearing = bearing.toDouble(),
            pitch = pitch.toDouble(),
            mapId = mapId
        )
    }

    override fun zoomForBounds(
        northLat: Float,
        eastLon: Float,
        southLat: Float,
        westLon: Float,
        paddingTop: Float,
        paddingRight: Float,
        paddingBottom: Float,
        paddingLeft: Float
    ): Float {
        // Use default bearing (0.0) and pitch (0.0) - only return zoom
        val result = cameraForBounds(
            northLat = northLat,
            eastLon = eastLon,
            southLat = southLat,
            westLon = westLon,
            paddingTop = paddingTop,
            paddingRight = paddingRight,
            paddingBottom = paddingBottom,
            paddingLeft = paddingLeft,
            bearing = 0.0f,
            pitch = 0.0f
        )

        // The computed bearing and pitch in the result are dropped; only the zoom is returned.
        return result.zoom
    }
}
