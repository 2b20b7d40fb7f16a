/*
 * Spatial filter input with five optional conditions. Each defaults to Optional.Absent, so only
 * the conditions that are set are sent.
 */
package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

data class GeometryFilter(
  val near: Optional<Near?> = Optional.Absent,
  val nearTile: Optional<NearTile?> = Optional.Absent,
  val withinBounds: Optional<Bounds?> = Optional.Absent,
  val intersectsBounds: Optional<Bounds?> = Optional.Absent,
  val boundsIntersectsTile: Optional<TileZXYInput?> = Optional.Absent,
)
