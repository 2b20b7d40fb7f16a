/*
 * Represents the GraphQL mutation that creates a sidekick conversation from one
 * SidekickConversationRequest. An Apollo client calls serializeVariables to write that request as
 * the only variable. It then sends the document text or its identifier, and parses the response
 * through adapter() into Data. Data holds one SidekickNewConversation, whose guideConversation
 * carries the fields selected by the GuideConversation fragment.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SidekickNewConversationMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.SidekickNewConversationMutation_VariablesAdapter
import com.galrotra.supergraph.fragment.GuideConversation
import com.galrotra.supergraph.selections.SidekickNewConversationMutationSelections
import com.galrotra.supergraph.type.SidekickConversationRequest
import java.io.IOException

class SidekickNewConversationMutation(
val sidekickNewConversationRequest: SidekickConversationRequest) : Mutation<SidekickNewConversationMutation.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Fixed identifier paired with OPERATION_DOCUMENT for persisted-query use, so any edit to the
   * document text must come with a matching identifier.
   */
  override fun id(): String = "05473879769cec21cfa00e6246a940de9470df87b7ae02f3ed88a5c8c1f61d8d"

  override fun name(): String = "SidekickNewConversation"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The variables adapter writes sidekickNewConversationRequest, and withDefaultValues decides
    // whether default values are written too.
    SidekickNewConversationMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = SidekickNewConversationMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = com.galrotra.supergraph.type.Mutation.type).selections(SidekickNewConversationMutationSelections.__root).build()

  data class Data(
    val sidekickNewConversation: SidekickNewConversation
  ) : Mutation.Data

  data class SidekickNewConversation(
    val __typename: String,
    val guideConversation: GuideConversation
  )

  companion object {
    /**
     * The document carries the GuideConversation fragment definition after the mutation, because
     * the server needs the fragment's text to resolve the spread.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation SidekickNewConversation(\$sidekickNewConversationRequest: SidekickConversationRequest!) { sidekickNewConversation(request: \$sidekickNewConversationRequest) { __typename ...GuideConversation } }  fragment GuideConversation on SidekickConversation { __typename app createdAt name sessionId tags updatedAt }"
  }
}
