/*
 * Flat selection list for the LocationTrackerEntity fragment, used by the location fragment's
 * entity field. All three fields are non-null: __typename, a type string and an id.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString

object LocationTrackerEntityFragmentSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "type",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )
}
