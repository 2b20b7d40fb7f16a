/*
 * Request input whose speed and accuracy default to Absent, so they are left out of the request
 * unless set.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class LocationTrackerVelocityInput(
  val speed: Optional<Double?> = Optional.Absent,
  val accuracy: Optional<Double?> = Optional.Absent,
)
