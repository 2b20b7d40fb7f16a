/*
 * Describes a mutation that deletes a ride and returns a non-null Boolean. Because the result is a
 * scalar, the single root field has no nested selections.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLBoolean
import com.galrotra.supergraph.type.Mutation

public object DeleteRideMutationSelections {
  /**
   * The rideId argument is filled from the operation variable of the same name when the mutation
   * runs.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "deleteRide",
      type = GraphQLBoolean.type.notNull()
    )
      .arguments(listOf(
        CompiledArgument.Builder(Mutation.__deleteRide_rideId)
          .value(CompiledVariable("rideId")).build()
      ))
      .build()
  )
}
