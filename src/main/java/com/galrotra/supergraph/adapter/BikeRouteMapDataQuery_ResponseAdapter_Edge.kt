/*
 * Maps one entry of the connection's edges list between JSON and BikeRouteMapDataQuery.Edge. The
 * connection adapter calls it once per list element, and it passes the node object on to the Node
 * adapter.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.BikeRouteMapDataQuery
import java.io.IOException

object BikeRouteMapDataQuery_ResponseAdapter_Edge : Adapter<BikeRouteMapDataQuery.Edge> {
    @JvmField
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "node",
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRouteMapDataQuery.Edge {
      var __typename: String? = null
      var node: BikeRouteMapDataQuery.Node? = null
      // Each pass reads one key's value. The loop stops when selectName returns no index from
      // RESPONSE_NAMES, so keys can come in any order.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> node = BikeRouteMapDataQuery_ResponseAdapter_Node.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is mandatory and triggers missingField when absent. node may be missing or
      // null, and in either case it stays null in the Edge.
      return BikeRouteMapDataQuery.Edge(
        __typename = __typename ?: missingField(reader, "__typename"),
        node = node
      )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BikeRouteMapDataQuery.Edge) {
      // toJson always writes both keys in RESPONSE_NAMES order, including "node": null when the
      // edge has no node.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("node")
      BikeRouteMapDataQuery_ResponseAdapter_Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
    }
}
