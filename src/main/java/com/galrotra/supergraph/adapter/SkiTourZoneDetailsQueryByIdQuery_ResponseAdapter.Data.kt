/*
 * Converts the query's top-level data object, whose only selected field is snowZone, and hands the
 * body of that field to the SnowZone adapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.Data
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.SnowZone

object SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Data : Adapter<Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var snowZone: SnowZone? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // An explicit JSON null and an absent snowZone key both leave snowZone null. No
        // missingField check applies, so Data can be built holding nothing.
        0 -> snowZone = SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_SnowZone.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(
      snowZone
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("snowZone")
    // snowZone is always written, as an explicit null when the value holds none. obj() supplies
    // the braces around the zone's own fields.
    SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_SnowZone.obj().nullable().toJson(writer, customScalarAdapters, value.snowZone)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("snowZone")
}
