/*
 * Defines a GraphQL mutation that sends one required FlagReportContentInput variable and reads
 * back the flagged item's __typename and id. The client writes the variable through the generated
 * variables adapter, sends the text from document() or the value from id(), and parses the reply
 * into Data with the adapter from adapter(). rootField() describes the same response shape through
 * the generated selections. The companion constants back id(), document() and name().
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.FlagReportContentMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.FlagReportContentMutation_VariablesAdapter
import com.galrotra.supergraph.selections.FlagReportContentMutationSelections
import com.galrotra.supergraph.type.FlagReportContentInput
import java.io.IOException

// AUTO-GENERATED FILE. DO NOT MODIFY.

data class FlagReportContentMutation(
  val FlagReportContentInput: FlagReportContentInput,
) : Mutation<FlagReportContentMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Hands all the work to the generated variables adapter, passing this instance so the adapter
   * can read FlagReportContentInput; withDefaultValues is passed through unchanged, and any
   * IOException from the writer reaches the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    FlagReportContentMutation_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  }

  /**
   * obj() wraps the generated Data adapter so it reads and writes a JSON object, which is the
   * shape of the response's data field.
   */
  override fun adapter(): Adapter<FlagReportContentMutation.Data> = FlagReportContentMutation_ResponseAdapter.Data.obj()

  /**
   * Describes the response as a root field named "data" of the schema's Mutation type, with child
   * selections that must match the selection set in OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  )
  .selections(FlagReportContentMutationSelections.__root)
  .build()

  /**
   * flagReportContent is non-nullable, matching the non-null field this class expects in every
   * parsed response.
   */
  data class Data(
    val flagReportContent: FlagReportContent,
  ) : Mutation.Data

  data class FlagReportContent(
    val __typename: String,
    val id: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "ab3c65876eaddc082c9c8c091d8cc54fcfac1743e1ab0b1f18b7978a4591d1b6"

    /**
     * The minimized GraphQL document being sent to the server.
     * The un-minimized version is:
     *
     * mutation flagReportContent($FlagReportContentInput: FlagReportContentInput!) {
     *   flagReportContent(input: $FlagReportContentInput) {
     *     __typename
     *     id
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation flagReportContent(\$FlagReportContentInput: FlagReportContentInput!) { flagReportContent(input: \$FlagReportContentInput) { __typename id } }"

    /**
     * Must equal the operation name written inside OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "flagReportContent"
  }
}
