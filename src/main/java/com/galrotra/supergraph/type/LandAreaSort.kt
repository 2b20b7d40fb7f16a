package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Order of shared land areas.
 */
data class LandAreaSort(
  val createdAt: Optional<SortDirection?> = Optional.Absent,
  val updatedAt: Optional<SortDirection?> = Optional.Absent,
  val name: Optional<SortDirection?> = Optional.Absent,
)
