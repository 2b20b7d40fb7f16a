/*
 * Describes, as Apollo compiled selections, a query that reads the snowmobileRoutes list and, for
 * each route, its __typename, id and favorited flag. The private route list is nested under the
 * public __root field, which passes the operation variable filter as the field's filter argument.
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
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.SnowmobileRoute

object SnowmobileRouteIsFavoriteQuerySelections {
  /**
   * Declared above __root because the object's property initializers run in declaration order.
   * Only favorited may come back null.
   */
  private val __snowmobileRoutes: List<CompiledSelection> = listOf(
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
   * Both the list and each element are non-null, so an empty result is an empty list, never null.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "snowmobileRoutes",
      type = SnowmobileRoute.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__snowmobileRoutes_filter).value(CompiledVariable("filter")).build()
    )).selections(__snowmobileRoutes).build()
  )
}
