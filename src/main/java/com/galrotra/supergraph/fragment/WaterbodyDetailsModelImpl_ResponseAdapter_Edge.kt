/*
 * Converts an edge object, made of __typename and an optional node, to an Edge and back. The node
 * is handled by the Node adapter inside obj().nullable(). That wrapper deals with the nested
 * object's braces and lets the node be null. Reading and writing visit the fields in the same
 * order.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.fragment.WaterbodyDetailsModel.Edge
import com.galrotra.supergraph.fragment.WaterbodyDetailsModel.Node

public object WaterbodyDetailsModelImpl_ResponseAdapter_Edge : Adapter<Edge> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "node"
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Edge {
    var __typename: String? = null
    var node: Node? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)

        // When "node" is JSON null, nullable yields null without calling the Node adapter. When
        // the key is absent, node stays null as well.
        1 ->
        node = WaterbodyDetailsModelImpl_ResponseAdapter.Node.obj().nullable().fromJson(reader,
            customScalarAdapters)

        else -> break
      }
    }
    // Only __typename is required. An edge whose node is null or missing still builds.
    if (__typename == null) missingField(reader, "__typename")

    return Edge(
      __typename = __typename,
      node = node
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Edge,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("node")
    // The same wrapper chain as in fromJson is used, so a null node is written as JSON null.
    WaterbodyDetailsModelImpl_ResponseAdapter.Node.obj().nullable().toJson(writer, customScalarAdapters,
        value.node)
  }
}
