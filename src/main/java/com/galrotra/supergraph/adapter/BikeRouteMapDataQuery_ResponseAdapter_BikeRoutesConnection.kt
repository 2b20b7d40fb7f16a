/*
 * Converts the bikeRoutesConnection object of a BikeRouteMapDataQuery response between JSON and
 * its Kotlin model. The Data adapter calls it for that field, and it passes each element of edges
 * to the Edge adapter. Parsing therefore walks connection, then edge, then node, and toJson walks
 * the same path back out.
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
import com.galrotra.supergraph.BikeRouteMapDataQuery
import java.io.IOException

object BikeRouteMapDataQuery_ResponseAdapter_BikeRoutesConnection : Adapter<BikeRouteMapDataQuery.BikeRoutesConnection> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "edges",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRouteMapDataQuery.BikeRoutesConnection {
      var __typename: String? = null
      var edges: List<BikeRouteMapDataQuery.Edge>? = null
      // Keys may arrive in any order: selectName maps each key to its index in RESPONSE_NAMES, and
      // the loop ends once selectName no longer returns one of those indexes.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> edges = BikeRouteMapDataQuery_ResponseAdapter_Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if either key never appeared, missingField raises an error
      // instead of building a connection with nulls.
      return BikeRouteMapDataQuery.BikeRoutesConnection(
        __typename = __typename ?: missingField(reader, "__typename"),
        edges = edges ?: missingField(reader, "edges")
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BikeRouteMapDataQuery.BikeRoutesConnection) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("edges")
      BikeRouteMapDataQuery_ResponseAdapter_Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
}
