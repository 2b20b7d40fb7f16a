/*
 * Maps one element of routesConnection.edges to ActivityDetailsAttributionQuery.Edge, requiring
 * __typename and allowing node to be absent or null. The node is handed to the Node adapter
 * through obj(true), the buffered form, because that adapter rewinds the reader to read the same
 * node object more than once.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ActivityDetailsAttributionQuery

public object ActivityDetailsAttributionQuery_ResponseAdapter_Edge : com.apollographql.apollo.api.Adapter<ActivityDetailsAttributionQuery.Edge> {
  public override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
      customScalarAdapters: CustomScalarAdapters): ActivityDetailsAttributionQuery.Edge {
    var _fields_0_response_name: kotlin.String? = null
    var _fields_1_response_name: ActivityDetailsAttributionQuery.Node? = null
    loop@while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> {
          _fields_0_response_name = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          // obj(true) buffers the whole node object before Node.fromJson runs; the rewind calls
          // inside it depend on that buffer.
          _fields_1_response_name = ActivityDetailsAttributionQuery_ResponseAdapter_Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
        }
        else -> break@loop
      }
    }
    // This check runs after node has been parsed, so a missing __typename is reported only once
    // the whole edge object is read.
    if(_fields_0_response_name == null) {
      missingField(reader, "__typename")
    }
    return ActivityDetailsAttributionQuery.Edge(
      `__typename` = _fields_0_response_name!!,
      node = _fields_1_response_name
    )
  }

  public override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ActivityDetailsAttributionQuery.Edge) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("node")
    ActivityDetailsAttributionQuery_ResponseAdapter_Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
  }

  @JvmField
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "node",
  )
}
