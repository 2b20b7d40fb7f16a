/*
 * Describes a GraphQL query with no variables that asks the server for its list of surface types.
 * Apollo sends the text from document() and uses rootField() selections plus the response adapter
 * to parse the reply into Data.
 */
package com.galrotra.supergraph

import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.adapter.GetSurfaceTypesQuery_ResponseAdapter
import com.galrotra.supergraph.selections.GetSurfaceTypesQuerySelections

class GetSurfaceTypesQuery : Query<GetSurfaceTypesQuery.Data> {
  /**
   * A fixed identifier string handed to Apollo as the operation id; nothing here derives it from
   * OPERATION_DOCUMENT.
   */
  override fun id(): String = "dbc05ea7626b6db3b024d99c2b1646154f9482b22021f1cba19cd657622bcfec"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "getSurfaceTypes"

  /**
   * The query holds no state, so any two instances of this class are equal, and hashCode agrees by
   * hashing only the class.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == this::class

  override fun hashCode(): Int = this::class.hashCode()

  override fun adapter(): Adapter<Data> = GetSurfaceTypesQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField =
      CompiledField.Builder(
      name = "data",
      type = com.galrotra.supergraph.type.Query.type
    )
    .selections(GetSurfaceTypesQuerySelections.__root)
    .build()

  /**
   * The body is empty because the query declares no variables, so nothing is written to the
   * writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
  }

  /**
   * The list itself is never null, but each element may be null.
   */
  data class Data(
    val surfaceTypes: List<String?>
  ) : Query.Data

  companion object {
    val OPERATION_DOCUMENT: String =
            "query getSurfaceTypes { surfaceTypes }"
  }
}
