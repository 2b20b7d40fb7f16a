/*
 * Input filter on ColorDifficulty whose eq and in both default to Optional.Absent.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class ColorDifficultyFilter(
  val eq: Optional<ColorDifficulty> = Optional.Absent,
  val `in`: Optional<List<ColorDifficulty>> = Optional.Absent,
)
