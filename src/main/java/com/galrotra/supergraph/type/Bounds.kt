package com.galrotra.supergraph.type

/**
 * A bounding box in degrees: left/right longitudes and top/bottom latitudes.
 */
data class Bounds(
  val left: Double,
  val right: Double,
  val top: Double,
  val bottom: Double,
)
