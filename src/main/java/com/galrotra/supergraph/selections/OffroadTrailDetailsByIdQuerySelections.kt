/*
 * Describes a lookup of one trail. offroadTrails is asked for trails matching an id, and each
 * returned trail has its __typename checked against OffroadTrail before being read through the
 * OffroadTrailDetailsSelections fragment.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.OffroadTrailDetailsSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.OffroadTrail
import com.galrotra.supergraph.type.Query

@Suppress("warnings")
public object OffroadTrailDetailsByIdQuerySelections {
  private val __offroadTrails: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "OffroadTrail",
      possibleTypes = listOf("OffroadTrail")
    ).selections(OffroadTrailDetailsSelections.__root).build()
  )

  /**
   * The filter argument is an object literal whose id key is bound to the operation's id variable,
   * and limit is fixed at 1, so callers supply only id. The result is still a non-null list, so an
   * id with no match yields an empty list rather than null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "offroadTrails",
      type = OffroadTrail.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__offroadTrails_filter).value(mapOf<String, CompiledVariable>(
          "id" to CompiledVariable("id")
        )).build(),
      CompiledArgument.Builder(Query.__offroadTrails_limit).value(1).build()
    )).selections(__offroadTrails).build()
  )
}
