package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional
import com.mapbox.geojson.Geometry

/**
 * A new land area: its name, notes and outline.
 */
data class LandAreaInput(
  val name: String,
  val notes: Optional<String?> = Optional.Absent,
  val geometry: Geometry,
)
