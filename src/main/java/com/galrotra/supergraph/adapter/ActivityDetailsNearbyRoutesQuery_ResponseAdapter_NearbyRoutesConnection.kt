/*
 * Maps the connection found under each outer Node to NearbyRoutesConnection, which has a required
 * __typename and a required list of Edge1 values. The Edge1 adapter is wrapped in obj() for each
 * element and in list() for the whole array, and neither the list nor its elements get a
 * nullable() wrapper.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ActivityDetailsNearbyRoutesQuery

/**
 * @return Mapper from json structure to [com.galrotra.supergraph.ActivityDetailsNearbyRoutesQuery.NearbyRoutesConnection]
 */
object ActivityDetailsNearbyRoutesQuery_ResponseAdapter_NearbyRoutesConnection: Adapter<ActivityDetailsNearbyRoutesQuery.NearbyRoutesConnection> {
  val RESPONSE_NAMES = listOf("__typename", "edges")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDetailsNearbyRoutesQuery.NearbyRoutesConnection {
    var __typename: String? = null
    var edges: List<ActivityDetailsNearbyRoutesQuery.Edge1>? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // An empty array gives an empty list and passes the check below; only an absent edges key
        // leaves the variable null and reaches missingField.
        1 -> edges = ActivityDetailsNearbyRoutesQuery_ResponseAdapter_Edge1.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return ActivityDetailsNearbyRoutesQuery.NearbyRoutesConnection(
        __typename = __typename ?: missingField(reader, "__typename"),
        edges = edges ?: missingField(reader, "edges")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDetailsNearbyRoutesQuery.NearbyRoutesConnection) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("edges")
    // Writes edges as an array with one object per Edge1; each object goes through Edge1.toJson
    // and so through Node1's buffered wrapper.
    ActivityDetailsNearbyRoutesQuery_ResponseAdapter_Edge1.obj().list().toJson(writer, customScalarAdapters, value.edges)
  }
}
