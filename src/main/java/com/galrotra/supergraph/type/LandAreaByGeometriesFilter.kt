package com.galrotra.supergraph.type

import com.mapbox.geojson.Geometry

/**
 * Asks for the land areas intersecting each of the given geometries.
 */
data class LandAreaByGeometriesFilter(
  val intersects: List<Geometry>,
)
