/*
 * Asks the server for photo-report upload parameters, at present just a URL, with a query that
 * takes no arguments. With no variables there is nothing to serialize, and equality falls back to
 * the class alone, so every instance stands for the same request. adapter() reads the response
 * into Data holding an optional ReportPhotoUploadParameters. rootField() roots the selections at
 * the Query type so the cache can store the result.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.ReportPhotoUploadParametersQuery_ResponseAdapter
import com.galrotra.supergraph.selections.ReportPhotoUploadParametersQuerySelections
import org.intellij.lang.annotations.Language

class ReportPhotoUploadParametersQuery : Query<ReportPhotoUploadParametersQuery.Data> {
  /**
   * With no properties to compare, any two instances are equal, so repeated requests built from
   * fresh instances still match one another.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == ReportPhotoUploadParametersQuery::class

  /**
   * Hashing the class gives every instance the same hash, keeping hashCode consistent with equals.
   */
  override fun hashCode() = ReportPhotoUploadParametersQuery::class.hashCode()

  override fun id(): String = "4a9d08d7330220f5005a462335d9a05628f9a680b47c7a226f97bb9f76b65aae"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "reportPhotoUploadParameters"

  /**
   * withDefaultValues is ignored here since there are no variables to which defaults could apply.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // This operation has no variables.
  }

  override fun adapter(): Adapter<Data> = ReportPhotoUploadParametersQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = com.galrotra.supergraph.type.Query.type
    )
      .selections(ReportPhotoUploadParametersQuerySelections.__root)
      .build()
  }

  /**
   * Null when the server returns null for reportPhotoUploadParameters.
   */
  data class Data(
    val reportPhotoUploadParameters: ReportPhotoUploadParameters?,
  ) : Query.Data

  /**
   * __typename is requested with the object so the cache can tell its type; url may still be null
   * within it.
   */
  data class ReportPhotoUploadParameters(
    val __typename: String,
    val url: String?,
  )

  companion object {
    /**
     * The minimized GraphQL document.
     * The un-minimized version is:
     *
     * ```
     * query reportPhotoUploadParameters {
     *   reportPhotoUploadParameters {
     *     __typename
     *     url
     *   }
     * }
     * ```
     */
    @get:Language("GraphQL")
    val OPERATION_DOCUMENT: String
      get() = "query reportPhotoUploadParameters { reportPhotoUploadParameters { __typename url } }"
  }
}
