package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Order of a favorites page.
 */
data class FavoriteSort(
  val createdAt: Optional<SortDirection?> = Optional.Absent,
)
