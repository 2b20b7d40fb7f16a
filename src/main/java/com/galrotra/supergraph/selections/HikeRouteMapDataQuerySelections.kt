/*
 * Describes the response shape of a query that looks up a hike route by the routeId variable
 * through hikeRoutesConnection. It reads the route's id, identifiers and location. The selections
 * nest from __root through __hikeRoutesConnection and __edges down to __node. Each list is
 * declared before the list that references it, so it is already built during object
 * initialisation.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.HikeRouteConnection
import com.galrotra.supergraph.type.HikeRouteEdge
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.URL

internal object HikeRouteMapDataQuerySelections {
  /**
   * identifiers has type [URL!]: the list itself may be null, but any element present must not be
   * null. location is a nullable GeoJSONPoint.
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
      type = URL.type.notNull().list()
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
      type = HikeRoute.type
    ).selections(__node).build()
  )

  /**
   * edges is non-null with non-null elements, so when no route matches, the response holds an
   * empty list, not null.
   */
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
   * The filter argument is an object literal whose id key is bound to the routeId variable, so
   * callers supply only the id. For example, routeId "abc" gives the filter {id: "abc"}. limit is
   * the constant 1, so at most one edge is requested.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hikeRoutesConnection",
      type = HikeRouteConnection.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__hikeRoutesConnection_filter
      ).value(mapOf(
          "id" to CompiledVariable("routeId")
      )).build(),
      CompiledArgument.Builder(
        Query.__hikeRoutesConnection_limit
      ).value(1).build()
    )).selections(__hikeRoutesConnection).build()
  )
}
