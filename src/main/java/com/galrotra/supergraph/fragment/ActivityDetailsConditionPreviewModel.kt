/*
 * Models a connection of trail condition reports: each edge may hold a node with an optional
 * observation date and trail status.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Fragment
import com.galrotra.supergraph.type.BackcountryTrailStatus
import java.time.LocalDate

data class ActivityDetailsConditionPreviewModel(
  val __typename: String,
  val edges: List<Edge>,
) : Fragment.Data {
  data class Edge(
    val __typename: String,
    val node: Node?,
  )

  data class Node(
    val __typename: String,
    val observedOn: LocalDate?,
    val trailStatus: BackcountryTrailStatus?,
  )
}
