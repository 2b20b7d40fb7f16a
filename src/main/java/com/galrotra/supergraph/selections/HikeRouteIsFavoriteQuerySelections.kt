/*
 * Describes the response shape of a query that fetches the hikeRoutes matching the filter variable
 * and reads each route's id and favorited flag. __hikeRoutes is declared before __root so that it
 * is already initialised when __root is built.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.HikeRoute
import com.galrotra.supergraph.type.Query

internal object HikeRouteIsFavoriteQuerySelections {
  /**
   * id is non-null and identifies the route. favorited is a nullable Boolean, so a route can come
   * back with no value instead of true or false.
   */
  private val __hikeRoutes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "favorited",
      type = GraphQLBoolean.type
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hikeRoutes",
      type =
          HikeRoute.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(
        Query.__hikeRoutes_filter
      ).value(CompiledVariable("filter")).build()
    )).selections(__hikeRoutes).build()
  )
}
