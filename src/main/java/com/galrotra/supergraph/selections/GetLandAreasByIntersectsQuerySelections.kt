/*
 * Describes, as nested Apollo compiled selections, the field tree the land-areas-by-intersects
 * query requests. landAreasByGeometry takes the operation's filter variable and holds a list of
 * intersects. Each intersect has a key and a list of land areas, and each land area is reduced to
 * its typename and id. Each private list is the child selection set of one field and is built from
 * the leaf upward, so it must be declared before the list that nests it.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Intersect
import com.galrotra.supergraph.type.LandArea
import com.galrotra.supergraph.type.LandAreasByGeometry
import com.galrotra.supergraph.type.Query

object GetLandAreasByIntersectsQuerySelections {
  /**
   * Leaf selection for each land area: only __typename and the non-null id are read, so no other
   * land-area fields are taken from a response or cache record.
   */
  private val __landAreas: List<CompiledSelection> = listOf(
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
   * key is nullable, and landAreas is [LandArea], where both the list and its items are nullable,
   * so an intersect may come back with neither.
   */
  private val __intersects: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "key",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "landAreas",
      type = LandArea.type.list()
    ).selections(__landAreas).build()
  )

  private val __landAreasByGeometry: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "intersects",
      type = Intersect.type.list()
    ).selections(__intersects).build()
  )

  /**
   * filter is bound to the operation variable named filter rather than given as a literal, so the
   * query must declare a variable with exactly that name. landAreasByGeometry is non-null, while
   * the intersects list beneath it is nullable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "landAreasByGeometry",
      type = LandAreasByGeometry.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__landAreasByGeometry_filter).value(CompiledVariable("filter")).build()
    )).selections(__landAreasByGeometry).build()
  )
}
