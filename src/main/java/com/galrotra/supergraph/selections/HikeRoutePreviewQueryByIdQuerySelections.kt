/*
 * Describes the response shape of a query that fetches a hike route through hikeRoutesConnection,
 * using a filter supplied by the caller and a limit fixed at 1, and reads its preview fields. The
 * route fields are not listed here. Instead, the node level spreads a Route fragment, and that
 * fragment's selections come from RouteDetailsPreviewModelSelections.__root.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.fragment.selections.RouteDetailsPreviewModelSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.HikeRouteConnection
import com.galrotra.supergraph.type.HikeRouteEdge
import com.galrotra.supergraph.type.Query

internal object HikeRoutePreviewQueryByIdQuerySelections {
  /**
   * __typename decides whether the Route fragment applies: it applies only when the value is one
   * of its possibleTypes. A HikeRoute node matches, so the preview selections from
   * RouteDetailsPreviewModelSelections are read for it.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Route",
      possibleTypes = listOf("BikeRoute", "HikeRoute", "OffroadRoute", "OffroadTrip",
            "OffroadTripSegment", "SnowmobileRoute", "SnowRoute")
    ).selections(RouteDetailsPreviewModelSelections.__root).build()
  )

  /**
   * node is nullable, so an edge whose node is null carries neither __typename nor any preview
   * fields.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = HikeRoute.type
    ).selections(__node).build()
  )

  private val __hikeRoutesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type =
          HikeRouteEdge.type.notNull().list().notNull()
    ).selections(__edges).build()
  )

  /**
   * filter is passed whole from the filter variable, while limit is the literal 1, so at most one
   * edge is requested regardless of how broad the filter is.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hikeRoutesConnection",
      type = HikeRouteConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__hikeRoutesConnection_filter
      ).value(CompiledVariable("filter")).build(),
      CompiledArgument.Builder(
        Query.__hikeRoutesConnection_limit
      ).value(1).build()
    )).selections(__hikeRoutesConnection).build()
  )
}
