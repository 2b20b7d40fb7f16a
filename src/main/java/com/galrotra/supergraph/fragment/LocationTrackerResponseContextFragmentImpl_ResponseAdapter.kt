/*
 * Converts the response-context fragment between JSON and its Kotlin data class. fromJson collects
 * the two fields by name into local variables and then builds the object, and toJson writes the
 * same two fields back. The position of each name in RESPONSE_NAMES is the number that fromJson's
 * when branches match on.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveRedundantQualifierName", "RedundantVisibilityModifier", "PrivatePropertyName", "UnusedImport")
object LocationTrackerResponseContextFragmentImpl_ResponseAdapter {

  object LocationTrackerResponseContextFragment :
      Adapter<com.galrotra.supergraph.fragment.LocationTrackerResponseContextFragment> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerResponseContextFragment {
      // Both start null so fromJson can tell afterwards which fields were never present; if a name
      // appears twice, the later value wins.
      var __typename: String? = null
      var consistencyToken: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> consistencyToken = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent __typename goes to missingField, which throws, while an absent consistencyToken
      // simply stays null.
      return com.galrotra.supergraph.fragment.LocationTrackerResponseContextFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        consistencyToken = consistencyToken
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.LocationTrackerResponseContextFragment,
    ) {
      // Only name and value pairs are written; no object is opened or closed here, so the caller
      // must already have begun one.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("consistencyToken")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.consistencyToken)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "consistencyToken"
    )
  }
}
