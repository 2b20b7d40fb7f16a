/*
 * Describes the GuideConversation fragment as one flat Apollo selection list with no nested
 * objects. All seven fields are wrapped in notNull(), so a response that lacks any of them, or
 * gives null, does not fit this shape.
 */
package com.galrotra.supergraph.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Time
import com.galrotra.supergraph.type.UpdatedAt

object GuideConversationSelections {
  /**
   * tags uses notNull().list().notNull(), so both the list and every entry must be present. For
   * example, [] or ["a","b"] fit, but null or [null] do not.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "app",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "sessionId",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tags",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = UpdatedAt.type.notNull()
    ).build()
  )
}
