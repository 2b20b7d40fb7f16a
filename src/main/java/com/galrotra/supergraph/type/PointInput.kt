package com.galrotra.supergraph.type

/**
 * A point given by latitude and longitude in degrees.
 */
data class PointInput(
  val latitude: Double,
  val longitude: Double,
)
