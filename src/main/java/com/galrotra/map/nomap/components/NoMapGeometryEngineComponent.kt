/*
 * Answers each geometry conversion with a fixed value and ignores its input, because no map can
 * project between screen and geographic coordinates.
 */
package com.galrotra.map.nomap.components

import android.view.View
import com.galrotra.core.measurement.geometry.Rectangle
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint
import com.galrotra.map.components.GeometryEngineComponent

/**
 * A no-op geometry engine component.
 * Geometry conversions are meaningless without a map.
 */
internal class NoMapGeometryEngineComponent : GeometryEngineComponent {
    /**
     * Always returns the envelope from (0,0) to (1,1), whatever rectangle is given, so the result
     * is never null.
     */
    override fun convertScreenRectangleToEnvelope(screenRectangle: Rectangle): ONXEnvelope =
        ONXEnvelope(ONXPoint(0.0,0.0), ONXPoint(1.0,1.0))

    /**
     * Each screen-to-point conversion returns (1,1), while the reverse conversion below returns
     * screen (0,0).
     */
    override fun toONXPointFromTapXY(x: Float, y: Float): ONXPoint = ONXPoint(1.0,1.0)

    override fun toONXPointFromScreenXY(screenx: Float, screeny: Float): ONXPoint = ONXPoint(1.0,1.0)

    override fun toONXPointFromCenterOfView(view: View): ONXPoint = ONXPoint(1.0,1.0)

    override fun toScreenCoordinateFromOnxPoint(onxPoint: ONXPoint): ScreenPoint = ScreenPoint(0f,0f)
}
