package com.galrotra.supergraph.type

/**
 * No checks here: any meters value, even zero or negative, is sent.
 */
data class RadiusInput(
  val point: PointInput,
  /**
   * Radius in meters
   */
  val meters: Double,
)
