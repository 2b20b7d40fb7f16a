/*
 * Converts the top-level response object to and from Data, which holds only routesConnection, and
 * starts the adapter chain Data, RoutesConnection, Edge, Node, NearbyRoutesConnection, Edge1,
 * Node1. The field goes through the RoutesConnection adapter wrapped by obj() and nullable().
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ActivityDetailsNearbyRoutesQuery

/**
 * @return Mapper from json structure to [com.galrotra.supergraph.ActivityDetailsNearbyRoutesQuery.Data]
 */
object ActivityDetailsNearbyRoutesQuery_ResponseAdapter_Data: Adapter<ActivityDetailsNearbyRoutesQuery.Data> {
  val RESPONSE_NAMES = listOf("routesConnection")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDetailsNearbyRoutesQuery.Data {
    var _routesConnection: ActivityDetailsNearbyRoutesQuery.RoutesConnection? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null and an absent key both leave routesConnection null, so there is no
        // missingField check; for {"routesConnection": null} the result is Data(routesConnection =
        // null).
        0 -> _routesConnection = ActivityDetailsNearbyRoutesQuery_ResponseAdapter_RoutesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActivityDetailsNearbyRoutesQuery.Data(
        routesConnection = _routesConnection
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDetailsNearbyRoutesQuery.Data) {
    writer.name("routesConnection")
    // A null value is written as an explicit JSON null under the key, and the key is kept.
    ActivityDetailsNearbyRoutesQuery_ResponseAdapter_RoutesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.routesConnection)
  }
}
