/*
 * Represents the GraphQL query that fetches the conversation prompts matching one
 * SidekickPromptRequest. serializeVariables writes that request as the $request variable.
 * adapter() then parses the JSON response into Data, a list of SidekickConversationPromptList
 * entries, each with text, origin and two timestamps.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.SidekickPromptsQuery_ResponseAdapter
import com.galrotra.supergraph.adapter.SidekickPromptsQuery_VariablesAdapter
import com.galrotra.supergraph.selections.SidekickPromptsQuerySelections
import com.galrotra.supergraph.type.PromptOrigin
import com.galrotra.supergraph.type.SidekickPromptRequest
import java.io.IOException
import java.time.ZonedDateTime

class SidekickPromptsQuery(
val request: SidekickPromptRequest) : Query<SidekickPromptsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "dc0e77f749df7f0e902e016193197b43270bbf2f330a8c503b1e2362ad5ee106"

  /**
   * Must equal the operation name in OPERATION_DOCUMENT, including its lowercase first letter,
   * since both identify the same operation.
   */
  override fun name(): String = "sidekickPromptsQuery"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    SidekickPromptsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = SidekickPromptsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data", type = com.galrotra.supergraph.type.Query.type).selections(SidekickPromptsQuerySelections.__root).build()

  data class Data(
    val sidekickConversationPromptList: kotlin.collections.List<SidekickConversationPromptList>
  ) : Query.Data

  /**
   * Only id is nullable here, while text, origin and both timestamps are declared non-null, so an
   * entry cannot be built without them.
   */
  data class SidekickConversationPromptList(
    val __typename: String,
    val id: kotlin.String?,
    val text: String,
    val origin: PromptOrigin,
    val createdAt: ZonedDateTime,
    val updatedAt: ZonedDateTime
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query sidekickPromptsQuery(\$request: SidekickPromptRequest!) { sidekickConversationPromptList(request: \$request) { __typename id text origin createdAt updatedAt } }"
  }
}
