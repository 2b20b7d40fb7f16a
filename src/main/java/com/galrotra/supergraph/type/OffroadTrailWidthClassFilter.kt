/*
 * Filters on OffroadTrailWidthClass values: contains takes one value, intersects and within take
 * lists, and any left Absent is omitted.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class OffroadTrailWidthClassFilter(
  val contains: Optional<OffroadTrailWidthClass?> = Optional.Absent,
  val intersects: Optional<List<OffroadTrailWidthClass>?> = Optional.Absent,
  val within: Optional<List<OffroadTrailWidthClass>?> = Optional.Absent,
)
