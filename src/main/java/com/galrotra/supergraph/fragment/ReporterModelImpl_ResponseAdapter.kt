/*
 * Converts the ReporterModel fragment to and from JSON. fromJson matches each name by its index
 * from selectName, fills nullable locals, then builds the data class. toJson writes both names in
 * list order. The caller opens and closes the enclosing object.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ReporterModelImpl_ResponseAdapter {
  object ReporterModel : Adapter<com.galrotra.supergraph.fragment.ReporterModel> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "name"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.ReporterModel {
      var __typename: String? = null
      var name: String? = null
      // Stops at the first selectName result other than 0 or 1. A repeated name keeps the last
      // value read.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename is required, and when it is absent the call goes to missingField. An
      // absent name and a JSON null name both yield null.
      return com.galrotra.supergraph.fragment.ReporterModel(
        __typename = __typename ?: missingField(reader, "__typename"),
        name = name
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.ReporterModel
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
