/*
 * Describes a query that fetches one place by the "id" variable. When the place's runtime type is
 * RichPlace, its fields are read through the RichContentPlaceModel fragment selections; other
 * place types yield only __typename. The category query uses the same fragment, so both return
 * places of the same shape.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.RichContentPlaceModelSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Place
import com.galrotra.supergraph.type.Query

object ByIdQuerySelections {
  private val __place: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "RichPlace",
      possibleTypes = listOf("RichPlace")
    ).selections(RichContentPlaceModelSelections.__root).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "place",
      type = Place.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__place_id).value(CompiledVariable("id")).build()
    )).selections(__place).build()
  )
}
