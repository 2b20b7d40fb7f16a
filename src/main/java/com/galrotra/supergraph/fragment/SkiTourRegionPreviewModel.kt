/*
 * Holds a preview of a ski touring region as an Apollo fragment data model: the region's id and
 * optional name, its avalanche forecasts, its snow telemetry sites with accumulation and depth,
 * and a count of zones.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

data class SkiTourRegionPreviewModel(
  val __typename: String,
  val id: String,
  val avalancheForecasts: List<AvalancheForecast>?,
  val name: String?,
  val snowTelemetrySites: List<SnowTelemetrySite>?,
  val zonesConnection: ZonesConnection?,
) : Fragment.Data {
  data class AvalancheForecast(
    val __typename: String,
    val dangerRating: Int?,
    val id: String,
  )

  data class SnowTelemetrySite(
    val __typename: String,
    val snowAccumulation: SnowAccumulation,
    val snowDepth: Double?,
    val id: String,
  )

  data class SnowAccumulation(
    val __typename: String,
    val value: Double?,
  )

  data class ZonesConnection(
    val __typename: String,
    val count: Int?,
  )
}
