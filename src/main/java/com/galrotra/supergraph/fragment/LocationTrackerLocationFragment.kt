/*
 * Holds the typed data of one tracked location as an Apollo fragment result; each nullable part
 * wraps another fragment's data beside the server-reported __typename.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import java.time.ZonedDateTime

data class LocationTrackerLocationFragment(
  val __typename: String,
  val entity: Entity?,
  val coordinates: Coordinates?,
  val orientation: Orientation?,
  val velocity: Velocity?,
  val observedAt: ZonedDateTime?,
) : Fragment.Data {
  /**
   * Only the wrapper may be absent; when present, its inner fragment is non-null.
   */
  data class Coordinates(
    val __typename: String,
    val locationTrackerCoordinateFragment: LocationTrackerCoordinateFragment,
  )

  data class Orientation(
    val __typename: String,
    val locationTrackerOrientationFragment: LocationTrackerOrientationFragment,
  )

  data class Velocity(
    val __typename: String,
    val locationTrackerVelocityFragment: LocationTrackerVelocityFragment,
  )

  data class Entity(
    val __typename: String,
    val locationTrackerEntityFragment: LocationTrackerEntityFragment,
  )
}
