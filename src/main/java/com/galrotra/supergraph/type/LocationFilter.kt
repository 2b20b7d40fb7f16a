package com.galrotra.supergraph.type

import com.apollographql.apollo.api.Optional

/**
 * Every filter defaults to Absent, so an unset filter is left out of the request rather than sent
 * as null.
 */
data class LocationFilter(
  val near: Optional<Near> = Optional.Absent,
  /**
   * A location filter on a given nearby landmark
   */
  val nearTile: Optional<NearTile> = Optional.Absent,
  /**
   * A location filter searching for locations within a set of bounds
   */
  val withinBounds: Optional<Bounds> = Optional.Absent,
  /**
   * A location filter searching for locations within a map tile
   */
  val withinTile: Optional<TileZXYInput> = Optional.Absent,
)
