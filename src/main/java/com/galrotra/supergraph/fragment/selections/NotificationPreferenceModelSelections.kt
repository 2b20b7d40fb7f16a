/*
 * Flat Apollo selection list for the NotificationPreferenceModel fragment, with no nested objects.
 * Only __typename and id are non-null. method, name, description, availableMethods and enabled are
 * all nullable strings, so each may be missing without breaking the shape.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.notNull
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString

object NotificationPreferenceModelSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "method",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "availableMethods",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "enabled",
      type = GraphQLString.type
    ).build()
  )
}
