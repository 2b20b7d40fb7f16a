/*
 * Converts one item of the edges array to and from an Edge, which holds a required __typename and
 * an optional node handed to the Node adapter. The Node adapter must read its object twice, so
 * this adapter passes that object to it buffered.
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
import com.galrotra.supergraph.BikeRoutePreviewQueryByIdQuery

object BikeRoutePreviewQueryByIdQuery_ResponseAdapter_Edge : Adapter<BikeRoutePreviewQueryByIdQuery.Edge> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BikeRoutePreviewQueryByIdQuery.Edge {
    var __typename: String? = null
    var node: BikeRoutePreviewQueryByIdQuery.Node? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) reads the whole node object into memory first, and that is what lets the Node
        // adapter call rewind and parse it again for its fragment; plain obj() would stream it
        // only once.
        1 -> node = BikeRoutePreviewQueryByIdQuery_ResponseAdapter_Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing node key gives a null node, while a missing __typename makes missingField throw.
    return BikeRoutePreviewQueryByIdQuery.Edge(
        __typename = __typename ?: missingField(reader, "__typename"),
        node = node
    )
  }

  /**
   * Keys are written in the same order as RESPONSE_NAMES, and a null node is written as JSON null
   * by the nullable wrapper.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BikeRoutePreviewQueryByIdQuery.Edge) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("node")
    BikeRoutePreviewQueryByIdQuery_ResponseAdapter_Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename", "node")
}
