package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional
import java.time.ZonedDateTime

/**
 * Every field defaults to Absent and is then left out of the request, so any subset may be set,
 * including none.
 */
data class LocationTrackerNewLocationInput(
  val entity: Optional<LocationTrackerEntityInput> = Optional.Absent,
  /**
   * user position coordinates
   */
  val coordinates: Optional<LocationTrackerCoordinateInput> = Optional.Absent,
  /**
   * user position orientation
   */
  val orientation: Optional<LocationTrackerOrientationInput> = Optional.Absent,
  /**
   * user velocity
   */
  val velocity: Optional<LocationTrackerVelocityInput> = Optional.Absent,
  /**
   * time and date observed by the user
   */
  val observedAt: Optional<ZonedDateTime> = Optional.Absent,
  /**
   * identifies the client device
   */
  val deviceId: Optional<String> = Optional.Absent,
)
