/*
 * Pairs a Float elevation change with its DistanceUnit, widening Int input to Float.
 */
package com.galrotra.core.measurement.geometry

class ElevationChange(val value: Float, val unit: DistanceUnit) {
  constructor(value: Int, unit: DistanceUnit) : this(value.toFloat(), unit)
}
