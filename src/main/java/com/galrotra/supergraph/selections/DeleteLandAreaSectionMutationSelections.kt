/*
 * Describes a mutation that deletes a land area section and gets back a non-null ID scalar.
 * Because the result is a scalar, the root field carries no nested selections.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.Mutation

public object DeleteLandAreaSectionMutationSelections {
  /**
   * The landAreaSectionID argument reads the operation variable named "ID", not one named after
   * the argument.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteLandAreaSection",
      type = GraphQLID.type.notNull()
    )
      .arguments(listOf(
        CompiledArgument.Builder(Mutation.__deleteLandAreaSection_landAreaSectionID)
          .value(CompiledVariable("ID")).build()
      ))
      .build()
  )
}
