package com.galrotra.supergraph.type

/**
 * A bounding box in degrees for searches: left/right longitudes and top/bottom latitudes.
 */
data class BoundsInput(
  val left: Double,
  val right: Double,
  val top: Double,
  val bottom: Double,
)
