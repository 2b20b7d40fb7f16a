/*
 * Sort input with a category direction and a closestTo point, both Absent by default.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class Sort(
  val category: Optional<SortDirection> = Optional.Absent,
  val closestTo: Optional<PointInput> = Optional.Absent,
)
