/*
 * Describes a query that finds snow telemetry sites by the filter variable and reads each site's
 * id and favorited flag. The site fields are declared before the root that nests them, because
 * object properties initialize in order.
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
import com.galrotra.supergraph.type.SnowTelemetrySite

object SnotelIsFavoriteQuerySelections {
  /**
   * favorited is a nullable Boolean, so callers have to handle null as well as true and false.
   * __typename and id are always non-null.
   */
  private val __snowTelemetrySites: List<CompiledSelection> = listOf(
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
   * The list and its items are non-null, so a filter that matches no site gives an empty list. The
   * filter is forwarded unchanged from the variables.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "snowTelemetrySites",
      type = SnowTelemetrySite.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__snowTelemetrySites_filter).value(CompiledVariable("filter")).build()
    )).selections(
      selections = __snowTelemetrySites
    ).build()
  )
}
