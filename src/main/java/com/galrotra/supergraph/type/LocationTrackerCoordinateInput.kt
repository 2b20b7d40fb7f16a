/*
 * Carries an optional position reading as Apollo input; any field left Optional.Absent is omitted
 * from the serialized input rather than sent as null.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class LocationTrackerCoordinateInput(
  /**
   * latitude
   */
  val lat: Optional<Double> = Optional.Absent,
  /**
   * longitude
   */
  val long: Optional<Double> = Optional.Absent,
  /**
   * height position
   */
  val elevation: Optional<Double> = Optional.Absent,
  /**
   * degree of deviation
   */
  val accuracy: Optional<Double> = Optional.Absent,
)
