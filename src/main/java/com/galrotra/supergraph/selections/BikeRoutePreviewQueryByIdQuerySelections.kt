/*
 * Describes the selection tree for a query that fetches a single route preview through
 * bikeRoutesConnection, using the caller's "filter" variable and a limit of one. Selections nest
 * root → connection → edges → node. The node's fields come from the RouteDetailsPreviewModel
 * fragment selections rather than being listed here. Each nested list is declared before the list
 * that uses it, so it is already set when the outer list initializes.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.RouteDetailsPreviewModelSelections
import com.galrotra.supergraph.type.BikeRouteConnection
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query

object BikeRoutePreviewQueryByIdQuerySelections {
  /**
   * The fragment applies only when the node's runtime type is one of the eight listed Route types.
   * A node of any type outside that list yields just its __typename.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Route",
      possibleTypes = listOf("BikeRoute", "HikeRoute", "OffroadRoute", "OffroadTrip", "OffroadTripSegment", "Route", "SnowRoute", "SnowmobileRoute")
    ).selections(RouteDetailsPreviewModelSelections.__root).build()
  )

  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Favorite.type
    ).selections(__node).build()
  )

  private val __bikeRoutesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = FavoriteEdge.type.notNull().list().notNull()
    ).selections(__edges).build()
  )

  /**
   * Unlike the map-data query, the whole filter object comes from a single variable, while limit
   * stays the literal 1.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bikeRoutesConnection",
      type = BikeRouteConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__bikeRoutesConnection_filter).value(CompiledVariable("filter")).build(),
      CompiledArgument.Builder(Query.__bikeRoutesConnection_limit).value(1).build()
    )).selections(__bikeRoutesConnection).build()
  )
}
