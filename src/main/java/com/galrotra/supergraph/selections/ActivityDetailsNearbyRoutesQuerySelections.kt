/*
 * Encodes a two-level route lookup. routesConnection, filtered by the filter variable, returns
 * route nodes with their geometry and location. Each of those nodes has a nearbyRoutesConnection,
 * filtered by the separate nearbyFilter variable, that returns preview data for other routes.
 * Lists are declared innermost first, so the unsuffixed __node and __edges belong to the nearby
 * level, and the ones ending in 1 belong to the outer level.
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
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GeoJSONGeometry
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.RouteConnection

object ActivityDetailsNearbyRoutesQuerySelections {
  /**
   * RouteDetailsPreviewModel fields apply when __typename is one of the eight listed route types;
   * any other type yields only __typename.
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

  /**
   * Each nearby edge is non-null, but its node is nullable.
   */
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

  /**
   * FavoriteEdge.type.notNull().list().notNull() means neither the list nor its items may be null,
   * a stricter shape than the edges in the attribution query.
   */
  private val __nearbyRoutesConnection: List<CompiledSelection> = listOf(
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
   * Outer route node. The nested connection is declared non-null and is limited by the literal 25.
   * Its filter comes from nearbyFilter and is independent of the outer filter variable.
   */
  private val __node1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "geometry",
      type = GeoJSONGeometry.type
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "nearbyRoutesConnection",
      type = RouteConnection.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Favorite.__nearbyRoutesConnection_filter).value(CompiledVariable("nearbyFilter")).build(),
      CompiledArgument.Builder(Favorite.__nearbyRoutesConnection_limit).value(25).build()
    )).selections(__nearbyRoutesConnection).build()
  )

  /**
   * Outer edge; its node is nullable, as at the nearby level.
   */
  private val __edges1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "node",
      type = Favorite.type
    ).selections(__node1).build()
  )

  /**
   * Outer edges have the same [FavoriteEdge!]! shape as the nearby level.
   */
  private val __routesConnection: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "edges",
      type = FavoriteEdge.type.notNull().list().notNull()
    ).selections(__edges1).build()
  )

  /**
   * filter is taken from the variable of that name, and limit is fixed at 1 in the selection.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "routesConnection",
      type = RouteConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__routesConnection_filter).value(CompiledVariable("filter")).build(),
      CompiledArgument.Builder(Query.__routesConnection_limit).value(1).build()
    )).selections(__routesConnection).build()
  )
}
