/*
 * Declares conversions between screen space and map coordinates: map points from screen or tap
 * positions or a view's center, screen points from map points, and screen rectangles to envelopes.
 */
package com.galrotra.map.components

import android.view.View
import com.galrotra.core.measurement.geometry.Rectangle
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.ScreenPoint
import com.galrotra.map.plugins.MapEntity

interface GeometryEngineComponent: MapEntity {
    fun convertScreenRectangleToEnvelope(screenRectangle: Rectangle): ONXEnvelope
    fun toONXPointFromCenterOfView(view: View): ONXPoint
    fun toONXPointFromScreenXY(screenx: Float, screeny: Float): ONXPoint
    fun toONXPointFromTapXY(x: Float, y: Float): ONXPoint
    fun toScreenCoordinateFromOnxPoint(onxPoint: ONXPoint): ScreenPoint
}
