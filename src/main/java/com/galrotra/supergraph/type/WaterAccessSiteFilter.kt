/*
 * Holds the input values for filtering water access sites. Each field is wrapped in Apollo's
 * Optional, so a query can tell a field that is left out from one that is sent as null.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * All thirteen fields default to Optional.Absent, so WaterAccessSiteFilter() leaves every field
 * out. The and field nests further filters of this same type.
 */
data class WaterAccessSiteFilter(
  val amenities: Optional<AmenityFilter?> = Optional.Absent,
  val and: Optional<List<WaterAccessSiteFilter>?> = Optional.Absent,
  val location: Optional<LocationFilter?> = Optional.Absent,
  val geometry: Optional<GeometryFilter?> = Optional.Absent,
  val locationError: Optional<SpatialErrorFilter?> = Optional.Absent,
  val q: Optional<String?> = Optional.Absent,
  val name: Optional<StringFilter?> = Optional.Absent,
  val sameAs: Optional<StringsFilter?> = Optional.Absent,
  val identifiers: Optional<StringsFilter?> = Optional.Absent,
  val typenames: Optional<List<String>?> = Optional.Absent,
  val id: Optional<String?> = Optional.Absent,
  val `null`: Optional<Boolean?> = Optional.Absent,
  val statuses: Optional<List<Status>?> = Optional.Absent,
)
