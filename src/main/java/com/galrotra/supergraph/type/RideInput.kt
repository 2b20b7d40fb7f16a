package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Represents a Ride input
 */
data class RideInput(
  /**
   * Description of the ride
   */
  val description: Optional<String?>,
  /**
   * Make of the ride
   */
  val make: String,
  /**
   * Model of the ride
   */
  val model: String,
  /**
   * The nicknamed chosen for this ride
   */
  val nickname: String,
  /**
   * Photo associated with the ride
   */
  val photos: Optional<List<PhotoInput>?>,
  /**
   * Surface types associated with this ride
   */
  val surfaceTypes: Optional<List<String>?>,
  /**
   * Offroad trail width classes associated with this ride
   */
  val offroadTrailWidthClasses: List<OffroadTrailWidthClass>,
  /**
   * Offroad vehicle legal class associated with this ride
   */
  val offroadVehicleLegalClass: OffroadVehicleLegalClass,
  /**
   * Year of the ride make
   */
  val year: String,
)
