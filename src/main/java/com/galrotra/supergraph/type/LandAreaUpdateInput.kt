package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional
import com.mapbox.geojson.Geometry

/**
 * Changes to the land area id; absent fields stay as they are.
 */
data class LandAreaUpdateInput(
  val id: String,
  val name: Optional<String?> = Optional.Absent,
  val notes: Optional<String?> = Optional.Absent,
  val geometry: Optional<Geometry?> = Optional.Absent,
)
