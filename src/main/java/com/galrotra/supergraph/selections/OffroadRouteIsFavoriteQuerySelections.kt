/*
 * Describes the offroadRoutes response for this query: a non-null list of non-null routes, each
 * giving __typename, a non-null id and a nullable favorited flag. __offroadRoutes is declared
 * above __root because object properties initialize in order.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.OffroadRoute
import com.galrotra.supergraph.type.Query

@Suppress("warnings")
public object OffroadRouteIsFavoriteQuerySelections {
  private val __offroadRoutes: List<CompiledSelection> = listOf(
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

  /**
   * filter is the only argument and is bound to the operation variable of that name. No limit is
   * sent. Because favorited is nullable, a route can come back with no value rather than false.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "offroadRoutes",
      type = OffroadRoute.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__offroadRoutes_filter).value(CompiledVariable("filter")).build())
      ).selections(__offroadRoutes).build()
  )
}
