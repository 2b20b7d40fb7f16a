/*
 * Flat selection list for the LocationTrackerVelocity fragment, used by the location fragment's
 * velocity field. speed and accuracy are both nullable floats, and __typename is the only non-null
 * field.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLString

object LocationTrackerVelocityFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "speed",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "accuracy",
      type = GraphQLFloat.type
    ).build()
  )
}
