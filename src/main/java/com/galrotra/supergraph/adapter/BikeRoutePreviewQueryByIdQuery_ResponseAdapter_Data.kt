/*
 * Reads and writes the top-level data object of the query, which holds one possibly null
 * bikeRoutesConnection passed on to the BikeRoutesConnection adapter. Decoding of the response
 * tree starts here, and each level below hands its nested objects to the next adapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.BikeRoutePreviewQueryByIdQuery

object BikeRoutePreviewQueryByIdQuery_ResponseAdapter_Data : Adapter<BikeRoutePreviewQueryByIdQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRoutePreviewQueryByIdQuery.Data {
    var bikeRoutesConnection: BikeRoutePreviewQueryByIdQuery.BikeRoutesConnection? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() turns a JSON null into a null value rather than an error, and obj() handles
        // the nested object's opening and closing braces around the inner adapter.
        0 -> bikeRoutesConnection = BikeRoutePreviewQueryByIdQuery_ResponseAdapter_BikeRoutesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no missingField check here, so a response that lacks the key yields Data with
    // bikeRoutesConnection set to null, the same as an explicit null.
    return BikeRoutePreviewQueryByIdQuery.Data(
        bikeRoutesConnection = bikeRoutesConnection
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BikeRoutePreviewQueryByIdQuery.Data) {
    writer.name("bikeRoutesConnection")
    BikeRoutePreviewQueryByIdQuery_ResponseAdapter_BikeRoutesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.bikeRoutesConnection)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("bikeRoutesConnection")
}
