/*
 * Compiled selection tree for looking up a route id from a place id: place, chosen by the placeId
 * variable, yields its own id and a nested route that holds only its id.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.Route

object RouteIdByTileIdQuerySelections {
  /**
   * Route leaf: just __typename and the non-null id.
   */
  private val __route: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * route is nullable, so a place with no route keeps its own id while route reads as null.
   */
  private val __place: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "route",
      type = Route.type
    ).selections(__route).build()
  )

  /**
   * The id argument of Query.place is bound to the operation variable placeId, so the variable
   * declared in the operation must match this string.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "place",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__place_id).value(CompiledVariable("placeId")).build()
    )).selections(__place).build()
  )
}
