package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Compares an integer field.
 */
data class IntFilter(
  val gt: Optional<Int?> = Optional.Absent,
  val lt: Optional<Int?> = Optional.Absent,
  val eq: Optional<Int?> = Optional.Absent,
)
