/*
 * Describes a GraphQL mutation that creates a backcountry trail report from one input object and
 * reads back only the new report's __typename and id. Apollo takes the document, id and name from
 * the companion constants. The variables adapter writes the input, and the response adapter parses
 * the reply into Data. rootField links the Mutation root type to the generated selections.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.adapter.CreateBackcountryTrailReportMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.CreateBackcountryTrailReportMutation_VariablesAdapter
import com.galrotra.supergraph.selections.CreateBackcountryTrailReportMutationSelections
import com.galrotra.supergraph.type.BackcountryTrailReportInput

/**
 * The single property carries the value bound to the $BackcountryTrailReportInput variable in the
 * document, which marks that variable non-null.
 */
data class CreateBackcountryTrailReportMutation(
  val BackcountryTrailReportInput: BackcountryTrailReportInput,
) : Mutation<CreateBackcountryTrailReportMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    CreateBackcountryTrailReportMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> =
      CreateBackcountryTrailReportMutation_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Mutation.type
  )
      .selections(selections = CreateBackcountryTrailReportMutationSelections.__root)
      .build()

  data class Data(
    val backcountryTrailReport: BackcountryTrailReport,
  ) : Mutation.Data

  data class BackcountryTrailReport(
    val __typename: String,
    val id: String,
  )

  companion object {
    const val OPERATION_ID: String =
        "114d6be137e0e9fca7cec23429b13fe62330ccc968c0d0a3670bd2e1dbfd4b80"

    /**
     * ${'$'} inserts a literal dollar sign, so the variable reference survives Kotlin string
     * templating.
     */
    val OPERATION_DOCUMENT: String =
        "mutation createBackcountryTrailReport(${'$'}BackcountryTrailReportInput: BackcountryTrailReportInput!) { backcountryTrailReport(input: ${'$'}BackcountryTrailReportInput) { __typename id } }"

    const val OPERATION_NAME: String = "createBackcountryTrailReport"
  }
}
