/*
 * Filters by difficulty rating; Absent fields are left out of the request, unlike Present(null).
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class HikeRouteDifficultyRatingFilter(
  val eq: Optional<HikeRouteDifficultyRating?> = Optional.Absent,
  val `in`: Optional<List<HikeRouteDifficultyRating>?> = Optional.Absent
)
