/*
 * Converts one element of the approaches edges array: its __typename plus a node that may be null,
 * which is read and written by the Node adapter.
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
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.Edge
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.Node

object SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Edge : Adapter<Edge> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge {
    var __typename: String? = null
    var node: Node? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // Node rewinds its reader to parse its fragment, so it is wrapped with obj(true), which
        // buffers the object and gives the rewind something to return to. nullable() turns a JSON
        // null node into null.
        1 -> node = SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only __typename is required. A missing node key gives the same null as an explicit one.
    return Edge(
      __typename ?: missingField(reader, "__typename"),
      node
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Edge) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("node")
    // The writer must use the same obj(true).nullable() chain as the reader, so a null node is
    // written as JSON null.
    SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename", "node")
}
