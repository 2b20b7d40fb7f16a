/*
 * Reads and writes the AvalancheForecastModel fragment as JSON through Apollo's Adapter interface.
 * fromJson collects fields by their position in RESPONSE_NAMES, rejects a response that lacks
 * __typename or id, and builds the data class; toJson emits all six fields in list order. Two
 * fields need more than the built-in adapters: issuedAt goes through timeAdapter, and url goes
 * through whichever adapter customScalarAdapters holds for the URL scalar type.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.galrotra.core.supergraph.adapters.timeAdapter
import java.time.ZonedDateTime

public object AvalancheForecastModelImpl_ResponseAdapter {
  public object AvalancheForecastModel : Adapter<com.galrotra.supergraph.fragment.AvalancheForecastModel> {
    /**
     * Each index in this list must match the branch numbers in fromJson's when.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "dangerRating",
      "name",
      "issuedAt",
      "url"
    )

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.AvalancheForecastModel {
      var __typename: String? = null
      var id: String? = null
      var dangerRating: Int? = null
      var name: String? = null
      var issuedAt: ZonedDateTime? = null
      var url: String? = null
      while (true) {
        // A repeated key overwrites the earlier value, and any index outside 0..5 ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> dangerRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() wraps timeAdapter so that a JSON null yields a null issuedAt instead of
          // reaching the time parser.
          4 -> issuedAt =
              timeAdapter.nullable().fromJson(reader, customScalarAdapters)
          // The URL adapter is looked up in customScalarAdapters on every call, so the adapter
          // registered there decides how the value becomes a String.
          5 -> url = customScalarAdapters.responseAdapterFor<String>(com.galrotra.supergraph.type.URL.type)
              .nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, which lets __typename and id be passed to the constructor
      // below as non-null String.
      if (__typename == null) {
        missingField(reader, "__typename")
      }

      if (id == null) {
        missingField(reader, "id")
      }

      return com.galrotra.supergraph.fragment.AvalancheForecastModel(
        __typename = __typename,
        id = id,
        dangerRating = dangerRating,
        name = name,
        issuedAt = issuedAt,
        url = url
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.AvalancheForecastModel
    ) {
      // Writes only name/value pairs, so the caller must already have opened the enclosing JSON
      // object.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("dangerRating")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.dangerRating)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("issuedAt")
      timeAdapter.nullable().toJson(writer, customScalarAdapters, value.issuedAt)
      writer.name("url")
      customScalarAdapters.responseAdapterFor<String>(com.galrotra.supergraph.type.URL.type)
          .nullable().toJson(writer, customScalarAdapters, value.url)
    }
  }
}
