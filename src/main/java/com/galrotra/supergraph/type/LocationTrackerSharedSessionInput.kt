/*
 * Request input that needs a non-null shareId string when it is constructed and carries nothing
 * else.
 */
package com.galrotra.supergraph.type

data class LocationTrackerSharedSessionInput(
  val shareId: String,
)
