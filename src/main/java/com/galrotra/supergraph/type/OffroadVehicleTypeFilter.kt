/*
 * Same filter shape for vehicle types: every field starts Absent and is sent only once set, and an
 * explicit null is sent as Optional.Present(null).
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * parents nests a further OffroadVehicleTypeFilter, which allows recursive criteria.
 */
data class OffroadVehicleTypeFilter(
  val parents: Optional<OffroadVehicleTypeFilter?> = Optional.Absent,
  val slug: Optional<StringFilter?> = Optional.Absent,
  val subtypeOf: Optional<List<String>?> = Optional.Absent,
  val q: Optional<String?> = Optional.Absent,
  val name: Optional<StringFilter?> = Optional.Absent,
  val sameAs: Optional<StringsFilter?> = Optional.Absent,
  val identifiers: Optional<StringsFilter?> = Optional.Absent,
  val typenames: Optional<List<String>?> = Optional.Absent,
  val id: Optional<String?> = Optional.Absent,
  val `null`: Optional<Boolean?> = Optional.Absent,
  val statuses: Optional<List<Status>?> = Optional.Absent,
)
