/*
 * Holds the ordered sketch points: start replaces them, add appends, stop clears, and
 * removeLastPoint drops the newest, returning false when empty.
 */
package com.galrotra.galrotra.map.mapbox.plugins

import com.galrotra.geometry.ONXPoint

class MapboxSketcherPointHandler {
  private val mutablePoints: MutableList<ONXPoint> = mutableListOf()
  /**
   * Returns the backing list itself, so callers see and can change it.
   */
  val currentPoints get() = mutablePoints
  fun start(points: List<ONXPoint>) {
    mutablePoints.clear()
    mutablePoints.addAll(points)
  }

  fun stop() {
    mutablePoints.clear()
  }

  fun add(point: ONXPoint): Boolean =
    mutablePoints.add(point)

  fun removeLastPoint(): Boolean =
    when (currentPoints.isEmpty()) {
      true -> false // empty list
      false -> {
        mutablePoints.removeAt(mutablePoints.lastIndex)
        true
      }
    }
}
