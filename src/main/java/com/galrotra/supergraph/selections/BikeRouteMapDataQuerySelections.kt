/*
 * Describes the selection tree for a query that looks up one bike route through
 * bikeRoutesConnection using the "routeId" variable, and reads its id, identifiers and location.
 * Selections nest root → connection → edges → node, and each level is built from the private list
 * declared just above it. Because object properties initialize in declaration order, that order
 * must be kept. Every object level also requests __typename, so each returned object carries its
 * concrete type name.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.BikeRouteConnection
import com.galrotra.supergraph.type.Favorite
import com.galrotra.supergraph.type.FavoriteEdge
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query

object BikeRouteMapDataQuerySelections {
  /**
   * The node is typed Favorite here. It asks for id, a nullable list of nullable identifier
   * strings, and a nullable GeoJSON point.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "identifiers",
      type = GraphQLString.type.list()
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build()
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

  /**
   * edges is a non-null list of non-null edges, so the connection always reports its edges as a
   * list, even when that list is empty.
   */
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
   * The filter argument is an input object written inline, whose only key "id" is bound to the
   * routeId variable. limit is the literal 1, so the server is asked for at most one edge. The
   * connection field itself is nullable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bikeRoutesConnection",
      type = BikeRouteConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__bikeRoutesConnection_filter).value(mapOf("id" to CompiledVariable("routeId"))).build(),
      CompiledArgument.Builder(Query.__bikeRoutesConnection_limit).value(1).build()
    )).selections(__bikeRoutesConnection).build()
  )
}
