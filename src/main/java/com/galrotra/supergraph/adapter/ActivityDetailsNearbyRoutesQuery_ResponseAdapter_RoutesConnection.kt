/*
 * Maps the top-level routesConnection object to RoutesConnection, which has a required __typename
 * and a required list of Edge values, each parsed through the Edge adapter. It sits between Data
 * and Edge and has the same shape as NearbyRoutesConnection, except that its Edge elements do not
 * buffer their nodes.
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
 * @return Mapper from json structure to [com.galrotra.supergraph.ActivityDetailsNearbyRoutesQuery.RoutesConnection]
 */
object ActivityDetailsNearbyRoutesQuery_ResponseAdapter_RoutesConnection: Adapter<ActivityDetailsNearbyRoutesQuery.RoutesConnection> {
  val RESPONSE_NAMES = listOf("__typename", "edges")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDetailsNearbyRoutesQuery.RoutesConnection {
    var __typename: String? = null
    var edges: List<ActivityDetailsNearbyRoutesQuery.Edge>? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // Each array element goes through obj() and then Edge.fromJson; an empty array gives an
        // empty list, which passes the check below.
        1 -> edges = ActivityDetailsNearbyRoutesQuery_ResponseAdapter_Edge.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // For {"__typename":"C"} without edges, missingField throws for edges even though __typename
    // was found.
    return ActivityDetailsNearbyRoutesQuery.RoutesConnection(
        __typename = __typename ?: missingField(reader, "__typename"),
        edges = edges ?: missingField(reader, "edges")
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDetailsNearbyRoutesQuery.RoutesConnection) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("edges")
    ActivityDetailsNearbyRoutesQuery_ResponseAdapter_Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
  }
}
