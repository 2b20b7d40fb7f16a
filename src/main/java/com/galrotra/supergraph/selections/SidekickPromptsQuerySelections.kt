/*
 * Describes the prompts query: one argument bound to the variable request, returning a list of
 * prompt items whose id, text, origin, createdAt and updatedAt are read from each element.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.type.GraphQLID
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.PromptOrigin
import com.galrotra.supergraph.type.Query
import com.galrotra.supergraph.type.SidekickConversationPromptList
import com.galrotra.supergraph.type.Time

object SidekickPromptsQuerySelections {
  /**
   * Every field here is non-null except id, so an element may come back without an id while its
   * text, origin and both times must be present.
   */
  private val __sidekickConversationPromptList: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "text",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "origin",
      type = PromptOrigin.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "createdAt",
      type = Time.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "updatedAt",
      type = Time.type.notNull()
    ).build()
  )

  /**
   * notNull().list().notNull() reads from the inside out as [SidekickConversationPromptList!]!:
   * neither the list nor any element may be null, though nothing in the type rules out an empty
   * list.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sidekickConversationPromptList",
      type = SidekickConversationPromptList.type.notNull().list().notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__sidekickConversationPromptList_request).value(CompiledVariable("request")).build()
    )).selections(__sidekickConversationPromptList).build()
  )
}
