package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Filters hike terrain types, in the same form as BikeTerrainTypeFilter.
 */
data class HikeTerrainTypeFilter(
  val parents: Optional<HikeTerrainTypeFilter?> = Optional.Absent,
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
