/*
 * Converts between view pixels and map coordinates for the Onyx view. Every screen-to-map path
 * goes through toMap, which asks the renderer's projection for longitude, latitude and elevation,
 * while map-to-screen uses lonLatToMap. No state is kept, and each call reads the map from the
 * view.
 */
package com.galrotra.map.onyx.components

import android.view.View
import com.galrotra.core.measurement.geometry.Rectangle
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint
import com.galrotra.map.components.GeometryEngineComponent
import com.galrotra.map.onyx.OnxOnyxView

/**
 * Screen/map conversions of the Onyx view, done by the renderer's projection. Screen positions are
 * relative to the view.
 */
internal class OnyxGeometryEngineComponent(
    private val onyxView: OnxOnyxView,
) : GeometryEngineComponent {

    private fun toMap(x: Float, y: Float): ONXPoint =
        onyxView.map.projection.mapToLonLatElevation(ScreenPoint(x, y))

    /**
     * The left/bottom and right/top corners of the rectangle are converted separately to form the
     * envelope.
     */
    override fun convertScreenRectangleToEnvelope(screenRectangle: Rectangle): ONXEnvelope =
        ONXEnvelope(
            toMap(screenRectangle.left, screenRectangle.bottom),
            toMap(screenRectangle.right, screenRectangle.top),
        )

    /** The centre of [view] in this map view's coordinates. */
    override fun toONXPointFromCenterOfView(view: View): ONXPoint {
        // The view's window position, minus the map view's origin, plus half the view's size,
        // gives its centre relative to the map view.
        val viewLocation = IntArray(2).also(view::getLocationOnScreen)
        val mapLocation = IntArray(2).also(onyxView::getLocationOnScreen)
        return toMap(
            viewLocation[0] - mapLocation[0] + view.width / 2f,
            viewLocation[1] - mapLocation[1] + view.height / 2f,
        )
    }

    override fun toONXPointFromScreenXY(screenx: Float, screeny: Float): ONXPoint = toMap(screenx, screeny)

    /**
     * Taps are taken as already relative to the view.
     */
    override fun toONXPointFromTapXY(x: Float, y: Float): ONXPoint = toMap(x, y)

    override fun toScreenCoordinateFromOnxPoint(onxPoint: ONXPoint): ScreenPoint =
        onyxView.map.projection.lonLatToMap(onxPoint)
}
