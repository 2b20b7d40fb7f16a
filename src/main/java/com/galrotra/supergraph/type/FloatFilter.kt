/*
 * Filter on a Double value. Each condition left as Optional.Absent is omitted from the input.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class FloatFilter(
  val gt: Optional<Double?> = Optional.Absent,
  val lt: Optional<Double?> = Optional.Absent,
  val between: Optional<FloatRangeFilter?> = Optional.Absent,
)
