/*
 * Converts the PageInfo fragment to and from JSON for the Apollo runtime. fromJson reads fields
 * into nullable locals in whatever order the reader presents them, then builds the data class.
 * toJson writes the five fields back in a fixed order. Neither method opens or closes the JSON
 * object, so the caller must do both.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object PageInfoImpl_ResponseAdapter {
  object PageInfo : Adapter<com.galrotra.supergraph.fragment.PageInfo> {
    /**
     * A position in this list is what selectName returns and what the when branches in fromJson
     * match on. Reordering the list therefore means renumbering those branches.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "hasPreviousPage",
      "hasNextPage",
      "startCursor",
      "endCursor"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.PageInfo {
      var __typename: String? = null
      var hasPreviousPage: Boolean? = null
      var hasNextPage: Boolean? = null
      var startCursor: String? = null
      var endCursor: String? = null
      // Loops until selectName returns an index outside 0 to 4. A name that appears twice
      // overwrites the value read earlier.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The three non-null fields go through missingField when absent. For example, a payload with
      // only __typename and hasNextPage fails at hasPreviousPage. An absent cursor stays null, the
      // same as an explicit JSON null.
      return com.galrotra.supergraph.fragment.PageInfo(
        __typename = __typename ?: missingField(reader, "__typename"),
        hasPreviousPage = hasPreviousPage ?: missingField(reader, "hasPreviousPage"),
        hasNextPage = hasNextPage ?: missingField(reader, "hasNextPage"),
        startCursor = startCursor,
        endCursor = endCursor
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.PageInfo
    ) {
      // Fields are written in RESPONSE_NAMES order, and each name is written even when its cursor
      // value is null.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }
}
