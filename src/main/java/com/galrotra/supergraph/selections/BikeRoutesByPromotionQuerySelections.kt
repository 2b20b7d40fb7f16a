/*
 * Describes one query that asks for bikeRoutes three times, under the aliases classic, short and
 * long. Each alias has its own filter variable, and all three share the "limit" variable. Under
 * every alias, each route's richPlace takes its fields from the RichContentPlacePreview fragment
 * selections. The three richPlace lists (__richPlace, __richPlace1, __richPlace2) have identical
 * content but are separate values, so editing one leaves the others alone. Every nested list sits
 * above the list that uses it, since object properties initialize top to bottom.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.RichContentPlacePreviewSelections
import com.galrotra.supergraph.type.BikeRoute
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.RichPlace

object BikeRoutesByPromotionQuerySelections {
  /**
   * Used only under the classic alias. The fragment applies when richPlace's runtime type is
   * RichPlace; otherwise only __typename is read.
   */
  private val __richPlace: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RichPlace",
      possibleTypes = listOf("RichPlace")
    ).selections(RichContentPlacePreviewSelections.__root).build()
  )

  /**
   * Fields for each route under the classic alias: its typename and a nullable richPlace.
   */
  private val __classic: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(__richPlace).build()
  )

  /**
   * Same content as __richPlace, kept as a separate list for the short alias.
   */
  private val __richPlace1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RichPlace",
      possibleTypes = listOf("RichPlace")
    ).selections(RichContentPlacePreviewSelections.__root).build()
  )

  private val __short: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(__richPlace1).build()
  )

  /**
   * Same content again, used only by the long alias.
   */
  private val __richPlace2: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RichPlace",
      possibleTypes = listOf("RichPlace")
    ).selections(RichContentPlacePreviewSelections.__root).build()
  )

  private val __long: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "richPlace",
      type = RichPlace.type
    ).selections(__richPlace2).build()
  )

  /**
   * The three fields share the name bikeRoutes but pass different filter arguments. The aliases
   * give them distinct response keys; GraphQL rejects two same-named fields with different
   * arguments at one level. Example: with limit = 5, the value 5 is passed to all three, so each
   * alias is asked for up to five routes, fifteen at most in total.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bikeRoutes",
      type = BikeRoute.type.list().notNull()
    ).alias("classic").arguments(listOf(
      CompiledArgument.Builder(Query.__bikeRoutes_filter).value(CompiledVariable("classicFilter")).build(),
      CompiledArgument.Builder(Query.__bikeRoutes_limit).value(CompiledVariable("limit")).build()
    )).selections(__classic).build(),
    CompiledField.Builder(
      name = "bikeRoutes",
      type = BikeRoute.type.list().notNull()
    ).alias("short").arguments(listOf(
      CompiledArgument.Builder(Query.__bikeRoutes_filter).value(CompiledVariable("shortFilter")).build(),
      CompiledArgument.Builder(Query.__bikeRoutes_limit).value(CompiledVariable("limit")).build()
    )).selections(__short).build(),
    CompiledField.Builder(
      name = "bikeRoutes",
      type = BikeRoute.type.list().notNull()
    ).alias("long").arguments(listOf(
      CompiledArgument.Builder(Query.__bikeRoutes_filter).value(CompiledVariable("longFilter")).build(),
      CompiledArgument.Builder(Query.__bikeRoutes_limit).value(CompiledVariable("limit")).build()
    )).selections(__long).build()
  )
}
