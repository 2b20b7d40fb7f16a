package com.galrotra.supergraph.type

/**
 * Leaves the location-sharing session sessionId.
 */
data class LocationTrackerLeaveSessionInput(
  val sessionId: String,
)
