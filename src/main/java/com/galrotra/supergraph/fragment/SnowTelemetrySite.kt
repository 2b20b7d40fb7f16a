/*
 * Holds one snow telemetry site as Apollo fragment data: its identity, elevation, map point and
 * latest readings, with each reading nested together with its own status.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.mapbox.geojson.Point
import com.galrotra.supergraph.type.SnowTelemetrySiteStatus
import java.time.ZonedDateTime

data class SnowTelemetrySite(
  val __typename: String,
  val siteNumber: Int?,
  val id: String,
  val elevation: Double?,
  val stationId: String?,
  val name: String?,
  val location: Point?,
  val snowAccumulation: SnowAccumulation,
  val snowDepth: Double?,
  val snowDensity: SnowDensity,
  val airTemperature: AirTemperature,
  val lastObservationAt: ZonedDateTime?,
) : Fragment.Data {
  /**
   * The wrapper object is always present even when value is null, so status can still be read.
   */
  data class SnowAccumulation(
    val __typename: String,
    val value: Double?,
    val status: SnowTelemetrySiteStatus,
  )

  data class SnowDensity(
    val __typename: String,
    val value: Double?,
    val status: SnowTelemetrySiteStatus,
  )

  /**
   * High and low share a single status.
   */
  data class AirTemperature(
    val __typename: String,
    val high: Double?,
    val low: Double?,
    val status: SnowTelemetrySiteStatus,
  )
}
