package com.galrotra.supergraph.type

/**
 * Ends the location-sharing session sessionId.
 */
data class LocationTrackerEndSessionInput(
  val sessionId: String,
)
