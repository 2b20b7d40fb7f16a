/*
 * Describes a mutation that deletes a land area. The root field returns a non-null ID scalar, so
 * it has no child selection list.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.Mutation

public object DeleteLandAreaMutationSelections {
  /**
   * The landAreaID argument is bound to the variable "LandAreaId", so that name must match the
   * operation's declaration exactly, case included.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteLandArea",
      type = GraphQLID.type.notNull()
    )
      .arguments(listOf(
        CompiledArgument.Builder(Mutation.__deleteLandArea_landAreaID)
          .value(CompiledVariable("LandAreaId")).build()
      ))
      .build()
  )
}
