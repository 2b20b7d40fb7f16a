/*
 * Custom ride input whose three Optional fields have no defaults, so a caller must pass
 * Optional.Absent to leave one unset.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class CustomRideInput(
  val description: Optional<String>,
  val nickname: String,
  val photos: Optional<List<PhotoInput>>,
  val surfaceTypes: Optional<List<String>>,
  val offroadTrailWidthClasses: List<OffroadTrailWidthClass>,
  val offroadVehicleLegalClass: OffroadVehicleLegalClass,
)
