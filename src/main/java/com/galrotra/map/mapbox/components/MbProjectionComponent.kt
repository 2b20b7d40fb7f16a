/*
 * Turns the current Mapbox camera view into ONX geometry and converts between map coordinates and
 * screen pixels. The bounds are recomputed from the camera state on every read. The corner
 * getters, envelopes, extent, width and containment checks all build on those bounds, so nothing
 * is cached. Each property read asks the map again. The two suspend helpers move to the main
 * thread, turn a coordinate into a pixel and pad it into a square box.
 */
package com.galrotra.map.mapbox.components

import android.graphics.RectF
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenBox
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.toCameraOptions
import com.galrotra.geometry.ONXBoundingBox
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ONXPolygon
import com.galrotra.geometry.utils.findMiddleONXPoint
import com.galrotra.geometry.utils.getDistanceBetweenInKM
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.geometry.utils.toPoint
import com.galrotra.map.components.ProjectionComponent
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.mainThreadGuard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MbProjectionComponent(val mapView: ONXMapboxView) : ProjectionComponent {
    val mapbox: MapboxMap = mapView.mapboxMap
    val featureQueryPaddingForMarkups = mapView.featureQueryPaddingForMarkups

    val cameraOpts: CameraOptions get() = mapbox.cameraState.toCameraOptions()
    /**
     * Every read calls mainThreadGuard and rebuilds bounds from the live camera. The corner
     * getters below each read it again, so extent triggers four separate bounds calculations.
     */
    val bounds: CoordinateBounds
        get() {
            mainThreadGuard()
            return mapbox.coordinateBoundsForCamera(cameraOpts)
        }

    val bottomLeft: ONXPoint get() = bounds.southwest.toONXPoint()
    val bottomRight: ONXPoint get() = bounds.southeast().toONXPoint()
    val topLeft: ONXPoint get() = bounds.northwest().toONXPoint()
    val topRight: ONXPoint get() = bounds.northeast.toONXPoint()

    override val queryEnvelope get() = bounds.let {
        ONXEnvelope(it.southwest.toONXPoint(), it.northeast.toONXPoint())
    }

    /**
     * The lower corner is the point findMiddleONXPoint returns between the south-west and
     * north-west corners. Paired with the north-east corner, this keeps the full width but only
     * the upper part of the height.
     */
    override val topHalfEnvelope get() = bounds.let {
        ONXEnvelope(
            it.southwest.toONXPoint().findMiddleONXPoint(it.northwest().toONXPoint()),
            it.northeast.toONXPoint()
        )
    }

    override val topHalfBbox get() = ONXBoundingBox(
        southwestScreen = bottomLeft.findMiddleONXPoint(topLeft),
        northeastScreen = topRight
    )

    override val extent: ONXPolygon get() {
        bounds
        return ONXPolygon(listOf(bottomLeft, bottomRight, topRight, topLeft))
    }

    /**
     * This measures along the southern edge, from the bottom-left corner to the bottom-right
     * corner.
     */
    override fun kmWidthOfMap() =
        getDistanceBetweenInKM(bottomLeft, bottomRight)

    /**
     * The box is built from the bottom-left and top-right corners.
     */
    override fun containsPoint(point: ONXPoint) =
        ONXBoundingBox(bottomLeft, topRight).intersects(point)

    /**
     * Runs on Dispatchers.Main because the pixel conversions go through the map. For example, a
     * point at pixel (100, 200) with padding 20 gives a rectangle from 80 to 120 in x and 180 to
     * 220 in y.
     */
    override suspend fun getRichContentBBox(onxPoint: ONXPoint) = withContext(Dispatchers.Main) {
        val point = mapbox.pixelForCoordinate(onxPoint.toPoint())
        val padding = featureQueryPaddingForMarkups
        val bboxRect = RectF(
            point.x.toFloat() - padding, point.y.toFloat() - padding,
            point.x.toFloat() + padding, point.y.toFloat() + padding
        )

        // Screen y grows downward, so the left-bottom pixel maps to the south-west corner and the
        // right-top pixel to the north-east corner. This keeps the envelope in
        // south-west/north-east order.
        val bbox1 = mapbox.coordinateForPixel(ScreenCoordinate(bboxRect.left.toDouble(), bboxRect.bottom.toDouble()))
        val bbox2 = mapbox.coordinateForPixel(ScreenCoordinate(bboxRect.right.toDouble(), bboxRect.top.toDouble()))

        ONXEnvelope(bbox1.toONXPoint(), bbox2.toONXPoint())
    }

    suspend fun featureQueryBoxFromLocation(location: ONXPoint, padding: Double = mapView.featureQueryPaddingForMarkups.toDouble()) = withContext(Dispatchers.Main) {
        // A missing altitude becomes 0.0.
        val locationPoint = Point.fromLngLat(location.longitude, location.latitude, location.altitude?.toDouble() ?: 0.0)
        val pointOnMap = mapView.mapboxMap.pixelForCoordinate(locationPoint)
        val topLeft = ScreenCoordinate(pointOnMap.x - padding, pointOnMap.y - padding)
        val bottomRight = ScreenCoordinate(pointOnMap.x + padding, pointOnMap.y + padding)
        // Unlike getRichContentBBox, the result stays in screen pixels and is not converted back
        // to coordinates.
        ScreenBox(topLeft, bottomRight)
    }
}
