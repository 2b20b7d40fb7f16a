/*
 * Holds the ordered list of sketch points: start replaces it, stop empties it, add appends and
 * removeLastPoint pops the end, while currentPoints returns the backing list itself rather than a
 * copy.
 */
package com.galrotra.galrotra.map.mapbox.plugins

import com.galrotra.geometry.ONXPoint

class MbSketcherPointHandler {
    private val mutablePoints = mutableListOf<ONXPoint>()
    val currentPoints: List<ONXPoint> get() = mutablePoints

    fun start(points: List<ONXPoint>) {
        mutablePoints.clear()
        mutablePoints.addAll(points)
    }

    fun stop() {
        mutablePoints.clear()
    }

    fun add(point: ONXPoint): Boolean {
        return mutablePoints.add(point)
    }

    fun removeLastPoint(): Boolean {
        // Returns false on an empty list instead of letting removeAt throw.
        return if (mutablePoints.isEmpty()) {
            false
        } else {
            mutablePoints.removeAt(currentPoints.lastIndex)
            true
        }
    }
}
