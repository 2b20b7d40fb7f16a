package com.galrotra.core.map

import com.galrotra.geometry.ONXPoint
import com.galrotra.geometry.utils.toDegrees
import kotlin.math.PI
import kotlin.math.asinh
import kotlin.math.atan
import kotlin.math.sinh
import kotlin.math.tan

object TileUtils {

    /**
     * Given a tile (x, y, z) and an ancestor zoom level, this method will
     * compute the ancestor tile from which this tile was derived. The ancestor
     * tile will be of zoom level atZoom and may be less precise than the input tile.
     *
     * @param tile not-null tile expressed as (x, y, z)
     * @param atZoom the zoom level from which we want our ancestor tile
     *
     * @return ancestor TileCoordinates for input tile at atZoom
     */
    fun getAncestorTileAtSpecifiedZoom(tile: TileCoordinates, atZoom: Int): TileCoordinates {
        // Takes the tile's top-left (north-west) corner and finds the tile containing it at
        // atZoom.
        val n = getZoomConstant(tile.z)
        val lonDegrees = getLonDegrees(tile.x.toDouble(), n)
        val latDegrees = getLatDegrees(tile.y.toDouble(), n)
        return getTileForPoint(ONXPoint(latDegrees, lonDegrees), atZoom)
    }

    /**
     * This is the tile count per axis; e.g. z=3 gives 8.0.
     */
    fun getZoomConstant(z: Int): Double {
        return Math.pow(2.0, z.toDouble())
    }

    fun getLatDegrees(y: Double, n: Double): Double {
        // Inverse Web Mercator: y=0 gives about 85.05°, and y=n/2 gives 0°.
        val r = Math.PI * (1 - 2 * y / n)
        return toDegrees(atan(sinh(r)))
    }

    fun getTileForPoint(point: ONXPoint, zoomLevel: Int): TileCoordinates {
        // zoomLevel must be 0..30 for this shift to stay positive.
        val n = 1 shl zoomLevel
        val db = n.toDouble()
        val dx = (point.longitude + 180.0f) / 360.0f * db
        val dy = (1.0 - asinh(tan(point.latitude / 180.0 * PI)) / PI) * db / 2.0

        // Avoid integer index out of bounds errors
        val x: Int
        val y: Int
        // Indices are clamped to 0..n-1; e.g. longitude 180 gives dx == n, so x = n-1. Latitudes
        // beyond about ±85.05° are clamped the same way for y.
        if (dx < 0) {
            x = 0
        } else if (dx >= db) {
            x = n - 1
        } else {
            x = dx.toInt()
        }

        if (dy < 0) {
            y = 0
        } else if (dy >= db) {
            y = n - 1
        } else {
            y = dy.toInt()
        }
        return TileCoordinates(zoomLevel, x, y)
    }

    fun getLonDegrees(x: Double, n: Double): Double {
        // e.g. x=0 gives -180, and x=n gives 180.
        return x / n * 360 - 180
    }
}
