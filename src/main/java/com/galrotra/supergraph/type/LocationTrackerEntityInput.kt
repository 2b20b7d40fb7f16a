/*
 * Input with a required id; type has no default, so callers must pass it explicitly.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class LocationTrackerEntityInput(
  val type: Optional<String>,
  val id: String,
)
