/*
 * Bounds for a between filter. Either bound may stay Absent.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class FloatRangeFilter(
  val min: Optional<Double?> = Optional.Absent,
  val max: Optional<Double?> = Optional.Absent,
)
