/*
 * Compiles the selections for the updateLandArea mutation. It passes the LandAreaUpdateInput
 * variable as the input argument and reads back the area's __typename, id, geometry and updatedAt.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GeoJSONGeometry
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Mutation
import com.galrotra.supergraph.type.Time
import com.galrotra.supergraph.type.UpdateLandArea

object UpdateLandAreaMutationSelections {
  /**
   * Only __typename and id are non-null. geometry and updatedAt may come back null.
   */
  private val __updateLandArea: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "geometry",
      type = GeoJSONGeometry.type
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Time.type
    ).build()
  )

  /**
   * The variable key is LandAreaUpdateInput, matching the input type's name rather than the
   * argument name input.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "updateLandArea",
      type = UpdateLandArea.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__updateLandArea_input).value(CompiledVariable("LandAreaUpdateInput")).build()
    )).selections(__updateLandArea).build()
  )
}
