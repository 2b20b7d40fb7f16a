/*
 * Defines the GraphQL mutation that updates a backcountry trail report and returns the updated
 * report's __typename and id. The one constructor value, an input object, is written out by the
 * variables adapter as the $BackcountryTrailReportUpdateInput variable. adapter() parses the reply
 * into Data, which holds a single UpdateBackcountryTrailReport. rootField() describes that reply
 * under the schema Mutation type.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.adapter.UpdateBackcountryTrailReportMutation_ResponseAdapter
import com.galrotra.supergraph.adapter.UpdateBackcountryTrailReportMutation_VariablesAdapter
import com.galrotra.supergraph.selections.UpdateBackcountryTrailReportMutationSelections
import com.galrotra.supergraph.type.BackcountryTrailReportUpdateInput
import java.io.IOException

class UpdateBackcountryTrailReportMutation(
  val BackcountryTrailReportUpdateInput: BackcountryTrailReportUpdateInput,
) : Mutation<UpdateBackcountryTrailReportMutation.Data> {
  /**
   * Returns OPERATION_ID, identical for every instance regardless of the input it carries.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
    // The adapter reads the input from this instance and writes it under the variable name
    // declared in the document.
    UpdateBackcountryTrailReportMutation_VariablesAdapter.serializeVariables(writer, this,
        customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the generated Data adapter so it processes Data as a full JSON object.
   */
  override fun adapter(): Adapter<Data> = UpdateBackcountryTrailReportMutation_ResponseAdapter.Data.obj()

  /**
   * Unlike the queries, the root field is typed as the schema Mutation type; its children come
   * from UpdateBackcountryTrailReportMutationSelections.__root.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder(
        name = "data",
        type = com.galrotra.supergraph.type.Mutation.type
      ).selections(
        selections = UpdateBackcountryTrailReportMutationSelections.__root
      ).build()

  /**
   * Equality and hashCode both rest on the input object alone, so two mutations with equal inputs
   * are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is UpdateBackcountryTrailReportMutation) return false
    if (BackcountryTrailReportUpdateInput != other.BackcountryTrailReportUpdateInput) return false

    return true
  }

  override fun hashCode(): Int {
    return BackcountryTrailReportUpdateInput.hashCode()
  }

  override fun toString(): String =
      "UpdateBackcountryTrailReportMutation(BackcountryTrailReportUpdateInput=$BackcountryTrailReportUpdateInput)"

  /**
   * updateBackcountryTrailReport is non-nullable here, so a parsed Data always carries a result
   * object.
   */
  class Data(
    val updateBackcountryTrailReport: UpdateBackcountryTrailReport,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (updateBackcountryTrailReport != other.updateBackcountryTrailReport) return false

      return true
    }

    override fun hashCode(): Int {
      return updateBackcountryTrailReport.hashCode()
    }

    override fun toString(): String = "Data(updateBackcountryTrailReport=$updateBackcountryTrailReport)"
  }

  class UpdateBackcountryTrailReport(
    val __typename: String,
    val id: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UpdateBackcountryTrailReport) return false
      if (__typename != other.__typename) return false
      if (id != other.id) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      // With __typename hash 4 and id hash 9 the result is 31 * 4 + 9 = 133.
      result = 31 * result + id.hashCode()
      return result
    }

    override fun toString(): String = "UpdateBackcountryTrailReport(__typename=$__typename, id=$id)"
  }

  companion object {
    const val OPERATION_ID: String =
        "97198007f29df63ffdaf418cef058c794d20db869f9b7b33fe08b335049c82ce"

    /**
     * Rebuilt on each read. ${'$'} produces the literal dollar for the non-null variable, which is
     * passed as the field's input argument. Only __typename and id are selected back.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation updateBackcountryTrailReport(${'$'}BackcountryTrailReportUpdateInput: BackcountryTrailReportUpdateInput!) { updateBackcountryTrailReport(input: ${'$'}BackcountryTrailReportUpdateInput) { __typename id } }"

    const val OPERATION_NAME: String = "updateBackcountryTrailReport"
  }
}
