/*
 * Converts between pixel positions in the map view and map coordinates by asking the Mapbox map's
 * projection. Every screen-to-map method ends in toONXPointFromScreenXY, which calls
 * coordinateForPixel, while the reverse uses pixelForCoordinate. No state is kept; the map is read
 * from the view on each call.
 */
package com.galrotra.map.mapbox.components

import android.view.View
import com.galrotra.core.measurement.geometry.Rectangle
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint
import com.galrotra.geometry.utils.toONXPoint
import com.galrotra.geometry.utils.toPoint
import com.galrotra.map.components.GeometryEngineComponent
import com.galrotra.map.mapbox.ONXMapboxView
import com.galrotra.map.mapbox.toScreenPoint
import com.mapbox.maps.ScreenCoordinate

/**
 * Screen to map conversions through the Mapbox map's projection. Screen coordinates are relative to
 * the map view.
 */
class MbGeometryEngineComponent(private val mapView: ONXMapboxView) : GeometryEngineComponent {

    /**
     * A getter rather than a stored value, so every conversion uses the map the view holds at that
     * moment.
     */
    private val mapbox get() = mapView.mapboxMap

    /**
     * The left/bottom and right/top corners of the rectangle are projected separately and become
     * the envelope's two corners.
     */
    override fun convertScreenRectangleToEnvelope(screenRectangle: Rectangle): ONXEnvelope = ONXEnvelope(
        toONXPointFromScreenXY(screenRectangle.left, screenRectangle.bottom),
        toONXPointFromScreenXY(screenRectangle.right, screenRectangle.top),
    )

    /** The map point under the centre of [view], which lies over the map. */
    override fun toONXPointFromCenterOfView(view: View): ONXPoint {
        // getLocationOnScreen gives window positions, so the map view's own origin is subtracted
        // to get pixels relative to the map. For example, a 100x40 view at (300, 500) over a map
        // at (0, 80) gives (350, 440).
        val viewLocation = IntArray(2).also(view::getLocationOnScreen)
        val mapLocation = IntArray(2).also(mapView::getLocationOnScreen)
        return toONXPointFromScreenXY(
            (viewLocation[0] - mapLocation[0] + view.width / 2f),
            (viewLocation[1] - mapLocation[1] + view.height / 2f),
        )
    }

    override fun toONXPointFromScreenXY(screenx: Float, screeny: Float): ONXPoint =
        mapbox.coordinateForPixel(ScreenCoordinate(screenx.toDouble(), screeny.toDouble())).toONXPoint()

    /**
     * Tap positions are taken as already relative to the map view, so no offset is applied.
     */
    override fun toONXPointFromTapXY(x: Float, y: Float): ONXPoint = toONXPointFromScreenXY(x, y)

    override fun toScreenCoordinateFromOnxPoint(onxPoint: ONXPoint): ScreenPoint =
        mapbox.pixelForCoordinate(onxPoint.toPoint()).toScreenPoint()
}
