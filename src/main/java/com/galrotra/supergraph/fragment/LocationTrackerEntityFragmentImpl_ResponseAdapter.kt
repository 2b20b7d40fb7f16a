/*
 * Converts an entity fragment to and from JSON: reading matches keys against a fixed name list,
 * and writing emits the same three keys. Both __typename and id are required, while type may be
 * null.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object LocationTrackerEntityFragmentImpl_ResponseAdapter {
  public object LocationTrackerEntityFragment : Adapter<com.galrotra.supergraph.fragment.LocationTrackerEntityFragment> {
    @JvmField
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "type", "id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.LocationTrackerEntityFragment {
      var __typename: String? = null
      var type: String? = null
      var id: String? = null
      // Key order does not matter. For {"id":"42","__typename":"E"}, selectName returns 2 and then
      // 0, and type stays null.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Each required field is checked separately, so a response with __typename but no id fails
      // through missingField on "id".
      return com.galrotra.supergraph.fragment.LocationTrackerEntityFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        type = type,
        id = id ?: missingField(reader, "id")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.LocationTrackerEntityFragment,
    ) {
      // id goes through the non-null StringAdapter to match its non-null property, while type uses
      // the nullable adapter and may be written as null.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
