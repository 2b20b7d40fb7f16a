/*
 * Converts the stored screen tap coordinates into a map point through the map's geometry engine,
 * which may return null.
 */
package com.galrotra.galrotra.map

import com.galrotra.geometry.ONXPoint

class OnTapPointAction(private val mapView: ONXGenericMap, private val x: Float, private val y: Float) {
    suspend fun invokeSuspend(): ONXPoint? {
        return mapView.geometryEngine.toONXPointFromTapXY(x, y)
    }
}
