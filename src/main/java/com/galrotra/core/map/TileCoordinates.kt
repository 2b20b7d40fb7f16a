package com.galrotra.core.map

/** A slippy-map tile address: zoom level [z], column [x] and row [y]. */
data class TileCoordinates(val z: Int, val x: Int, val y: Int)
