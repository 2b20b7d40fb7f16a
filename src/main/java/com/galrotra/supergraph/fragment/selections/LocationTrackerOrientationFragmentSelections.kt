/*
 * Flat selection list for the LocationTrackerOrientation fragment, used by the location fragment's
 * orientation field. Only __typename is non-null; rotation and accuracy are nullable strings.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.galrotra.supergraph.type.GraphQLString

object LocationTrackerOrientationFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "rotation",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "accuracy",
      type = GraphQLString.type
    ).build()
  )
}
