/*
 * Describes the selection set of the new-conversation mutation: its root field receives one
 * argument, and the fields of its result come from the shared GuideConversationSelections list
 * through a type-conditioned fragment.
 */
package com.galrotra.supergraph.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.galrotra.supergraph.fragment.selections.GuideConversationSelections
import com.galrotra.supergraph.type.GraphQLString
import com.galrotra.supergraph.type.Mutation
import com.galrotra.supergraph.type.SidekickNewConversation

object SidekickNewConversationMutationSelections {
  /**
   * __typename is selected next to the fragment so the response's concrete type can be tested
   * against possibleTypes; when it is SidekickConversation the fragment's fields apply, otherwise
   * only __typename is described.
   */
  private val __sidekickNewConversation: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SidekickConversation",
      possibleTypes = listOf("SidekickConversation")
    ).selections(GuideConversationSelections.__root).build()
  )

  /**
   * The request argument is a CompiledVariable, so its value is looked up by the name
   * sidekickNewConversationRequest among the operation's variables rather than being fixed here.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sidekickNewConversation",
      type = SidekickNewConversation.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__sidekickNewConversation_request).value(CompiledVariable("sidekickNewConversationRequest")).build()
    )).selections(__sidekickNewConversation).build()
  )
}
