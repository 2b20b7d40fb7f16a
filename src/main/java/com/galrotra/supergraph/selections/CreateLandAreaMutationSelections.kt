/*
 * Describes the selections of a mutation that creates a land area from the landAreaInput variable
 * and reads back its id, geometry and permissions. The nested list precedes __root because object
 * properties initialize in declaration order.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GeoJSONGeometry
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.LandArea
import com.galrotra.supergraph.type.Mutation

public object CreateLandAreaMutationSelections {
  /**
   * geometry may be null, and permissions is a nullable list whose entries may also be null, so
   * readers must handle both levels.
   */
  private val __createLandArea: List<CompiledSelection> = listOf(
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
        name = "permissions",
        type = GraphQLString.type.list()
    ).build()
  )

  /**
   * The result is a non-null LandArea; the only argument, input, is bound to the variable
   * landAreaInput.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
        name = "createLandArea",
        type = LandArea.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__createLandArea_input).value(CompiledVariable("landAreaInput")).build()
    )).selections(__createLandArea).build()
  )
}
