/*
 * Request input whose rotation and accuracy stay Absent, and so are left out of the request, until
 * set explicitly.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class LocationTrackerOrientationInput(
  val rotation: Optional<Double?> = Optional.Absent,
  val accuracy: Optional<Double?> = Optional.Absent,
)
