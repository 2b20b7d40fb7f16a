/*
 * Describes a GraphQL query without variables that fetches a list of upload parameters, each with
 * an optional url. adapter() parses the reply into Data, and rootField() points the parser at the
 * query's selection tree. The companion supplies the document, name and id.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.adapter.MyGaragePhotoUploadParametersQuery_ResponseAdapter
import com.galrotra.supergraph.selections.MyGaragePhotoUploadParametersQuerySelections

class MyGaragePhotoUploadParametersQuery : Query<MyGaragePhotoUploadParametersQuery.Data> {
  /**
   * With no properties to compare, every instance equals every other one. hashCode returns the
   * class hash, so equal instances also hash alike.
   */
  override fun equals(other: Any?): Boolean = other != null &&
      other::class == MyGaragePhotoUploadParametersQuery::class

  override fun hashCode(): Int = MyGaragePhotoUploadParametersQuery::class.hashCode()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> =
      MyGaragePhotoUploadParametersQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.galrotra.supergraph.type.Query.type
  ).selections(MyGaragePhotoUploadParametersQuerySelections.__root).build()

  /**
   * Left empty because the document declares no variables, so nothing is written.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
  }

  /**
   * Both the list and each entry may be null, so readers must handle a missing list as well as
   * null gaps inside it.
   */
  data class Data(
    val myGaragePhotoUploadParameters: List<MyGaragePhotoUploadParameter?>?,
  ) : Query.Data

  data class MyGaragePhotoUploadParameter(
    val __typename: String,
    val url: String?,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query myGaragePhotoUploadParameters { myGaragePhotoUploadParameters { __typename url } }"

    const val OPERATION_NAME: String = "myGaragePhotoUploadParameters"

    const val OPERATION_ID: String =
        "da9011fbe7f8aa215873be3e5b237cd34efb94e574d6df9ab0cf93309f54ba9a"
  }
}
