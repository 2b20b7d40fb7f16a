/*
 * Holds a parsed Snotel preview fragment as immutable values: the non-null properties, including
 * both nested objects, must be present in a response, while the nullable ones may be missing.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

data class SnotelPreviewModel(
  val __typename: String,
  val id: String,
  val airTemperature: AirTemperature,
  val elevation: Double?,
  val name: String?,
  val snowAccumulation: SnowAccumulation,
  val snowDepth: Double?,
  val stationId: String?
) : Fragment.Data {
  data class AirTemperature(
    val __typename: String,
    val high: Double?,
    val low: Double?
  )

  data class SnowAccumulation(
    val __typename: String,
    val value: Double?
  )
}
