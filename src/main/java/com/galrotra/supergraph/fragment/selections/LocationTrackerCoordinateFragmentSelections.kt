/*
 * Flat Apollo selection list for the LocationTrackerCoordinate fragment, reached from the
 * coordinates field of the location fragment. Only __typename and lat are non-null; long,
 * elevation and accuracy may each be absent or null.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.galrotra.supergraph.type.GraphQLFloat
import com.galrotra.supergraph.type.GraphQLString

object LocationTrackerCoordinateFragmentSelections {
  /**
   * LocationTrackerLocationFragmentSelections embeds this list whole, so a field added here is
   * selected there too.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "lat",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "long",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "elevation",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "accuracy",
      type = GraphQLString.type
    ).build()
  )
}
