/*
 * Reads the data object of a BikeRouteMapDataQuery response, which has one field,
 * bikeRoutesConnection, and passes that field's contents to the connection adapter. Writing
 * follows the same path in reverse, so this is the top of the connection, edge and node adapter
 * chain.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.BikeRouteMapDataQuery
import java.io.IOException

object BikeRouteMapDataQuery_ResponseAdapter_Data : Adapter<BikeRouteMapDataQuery.Data> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
        "bikeRoutesConnection",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRouteMapDataQuery.Data {
      var bikeRoutesConnection: BikeRouteMapDataQuery.BikeRoutesConnection? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable wrapper accepts a JSON null here, unlike the required fields further down
          // the tree.
          0 -> bikeRoutesConnection = BikeRouteMapDataQuery_ResponseAdapter_BikeRoutesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // There is no missingField check here. A response without the key still yields Data with
      // bikeRoutesConnection set to null, the same result as an explicit null.
      return BikeRouteMapDataQuery.Data(
        bikeRoutesConnection = bikeRoutesConnection
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BikeRouteMapDataQuery.Data) {
      writer.name("bikeRoutesConnection")
      BikeRouteMapDataQuery_ResponseAdapter_BikeRoutesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.bikeRoutesConnection)
    }
}
