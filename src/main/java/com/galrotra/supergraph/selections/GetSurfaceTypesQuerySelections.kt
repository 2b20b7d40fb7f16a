/*
 * Selects only the top-level surfaceTypes field, typed [String]! because list() wraps first and
 * notNull() then applies to the list: the list is required, but its strings may be null.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLString

object GetSurfaceTypesQuerySelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "surfaceTypes",
      type = GraphQLString.type.list().notNull()
    ).build()
  )
}
