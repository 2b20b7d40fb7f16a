/*
 * Reads and writes one avalanche forecast entry. It combines the __typename and id keys with the
 * fields of the AvalancheForecastModel fragment, which are parsed from the same JSON object.
 * fromJson makes two passes over that object: first it picks out its own two keys, then it rewinds
 * so the fragment adapter starts again at the first key.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.AvalancheForecast
import com.galrotra.supergraph.fragment.AvalancheForecastModelImpl_ResponseAdapter

object SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_AvalancheForecast : Adapter<AvalancheForecast> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AvalancheForecast {
    var __typename: String? = null
    var id: String? = null
    while (true) {
      // Index 0 is __typename and 1 is id, following RESPONSE_NAMES. Keys that only the fragment
      // needs are read after the rewind.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the object.
    reader.rewind()
    // rewind needs a buffered reader. That is why SnowZone wraps this adapter with obj(true) in
    // its avalancheForecasts list.
    val avalancheForecastModel = AvalancheForecastModelImpl_ResponseAdapter.AvalancheForecastModel.fromJson(reader, customScalarAdapters)
    // The fragment is parsed before __typename and id are checked, so a missing one still throws
    // from missingField.
    return AvalancheForecast(
      __typename ?: missingField(reader, "__typename"),
      id ?: missingField(reader, "id"),
      avalancheForecastModel
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AvalancheForecast) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // The fragment's fields go straight into the current object after id, under no key of their
    // own, so the output stays one flat object.
    AvalancheForecastModelImpl_ResponseAdapter.AvalancheForecastModel.toJson(writer, customScalarAdapters, value.avalancheForecastModel)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename", "id")
}
