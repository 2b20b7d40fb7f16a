package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment

/**
 * The offroad parts of a trail report: access (when a closed trail is expected to open, an ISO date
 * string) and the ride (its technical rating).
 */
data class OffroadRouteReportModel(
  val __typename: String,
  val access: Access?,
  val ride: Ride?,
) : Fragment.Data {
  data class Access(
    val __typename: String,
    val expectedOpenDate: String?,
  )

  data class Ride(
    val __typename: String,
    val technicalRating: Int?,
  )
}
