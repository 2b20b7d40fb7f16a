/*
 * Filter input with one optional Double max, which stays Absent unless it is set.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class SpatialErrorFilter(
  val max: Optional<Double> = Optional.Absent,
)
