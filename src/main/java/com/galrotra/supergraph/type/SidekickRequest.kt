/*
 * Input keyed by sessionId, where text may be sent as an explicit null but routing and
 * outputFormat must be non-null once present.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class SidekickRequest(
  val sessionId: String,
  val text: Optional<String?> = Optional.Absent,
  val routing: Optional<SidekickRouting> = Optional.Absent,
  val outputFormat: Optional<SidekickResponseTextFormat> = Optional.Absent
)
