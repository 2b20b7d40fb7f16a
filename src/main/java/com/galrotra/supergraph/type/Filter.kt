/*
 * Place search filter input with eight optional criteria, each defaulting to Absent and sent only
 * when set.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Element nullability differs: categoryIn accepts null entries and categoryNotIn does not, and
 * attributes is a nested list of AttributeFilter.
 */
data class Filter(
  val attribute: Optional<AttributeWhere?> = Optional.Absent,
  val attributes: Optional<List<List<AttributeFilter?>>?> = Optional.Absent,
  val categoryIn: Optional<List<String?>?> = Optional.Absent,
  val categoryNotIn: Optional<List<String>?> = Optional.Absent,
  val nameContains: Optional<String?> = Optional.Absent,
  val pointOnSurface: Optional<PointInput?> = Optional.Absent,
  val withinBounds: Optional<Bounds?> = Optional.Absent,
  val withinRadius: Optional<RadiusInput?> = Optional.Absent,
)
