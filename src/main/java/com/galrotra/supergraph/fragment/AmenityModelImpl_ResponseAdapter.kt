/*
 * Converts the AmenityModel fragment between JSON and its data class through Apollo's Adapter
 * interface: fromJson fills local variables by position in RESPONSE_NAMES, insists on __typename
 * and id, then builds the object, and toJson writes the four fields back in list order.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object AmenityModelImpl_ResponseAdapter {
  public object AmenityModel : Adapter<com.galrotra.supergraph.fragment.AmenityModel> {
    /**
     * fromJson maps each index from selectName onto these positions, so this order must match its
     * when branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "name",
      "slug"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.AmenityModel {
      var __typename: String? = null
      var id: String? = null
      var name: String? = null
      var slug: String? = null
      // A repeated key overwrites the earlier value, and any index outside 0..3 ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, so __typename and id are smart-cast to non-null String for
      // the constructor, while name and slug may stay null.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      if (id == null) {
        missingField(reader, "id")
      }

      return com.galrotra.supergraph.fragment.AmenityModel(
        __typename = __typename,
        id = id,
        name = name,
        slug = slug
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.AmenityModel
    ) {
      // Nothing here calls beginObject or endObject, so the caller must already have opened the
      // JSON object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("slug")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }
  }
}
