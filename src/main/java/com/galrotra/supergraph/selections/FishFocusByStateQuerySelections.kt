/*
 * Describes a query that calls fishMapFocusByState with the "state" variable and reads a nullable
 * GeoJSON location and a nullable float zoomLevel.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.FishMapFocusByState
import com.galrotra.supergraph.type.GeoJSONPoint
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Query

object FishFocusByStateQuerySelections {
  private val __fishMapFocusByState: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "location",
      type = GeoJSONPoint.type
    ).build(),
    CompiledField.Builder(
      name = "zoomLevel",
      type = GraphQLFloat.type
    ).build()
  )

  /**
   * The field itself is non-null, but both of its values may be null, so a result can come back
   * with no location, no zoom level, or neither.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fishMapFocusByState",
      type = FishMapFocusByState.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__fishMapFocusByState_state).value(CompiledVariable("state")).build()
    )).selections(__fishMapFocusByState).build()
  )
}
