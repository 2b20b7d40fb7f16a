package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Narrows a search to an area, a scope and a range of land area sizes.
 */
data class SearchFilter(
  val bounds: Optional<BoundsInput?> = Optional.Absent,
  val scope: Optional<SearchScopeFilter?> = Optional.Absent,
  val area: Optional<FloatFilter?> = Optional.Absent,
)
