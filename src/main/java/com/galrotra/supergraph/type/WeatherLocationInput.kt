package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Where weather is asked for; only point is used.
 */
data class WeatherLocationInput(
  val point: Optional<PointInput?> = Optional.Absent,
)
