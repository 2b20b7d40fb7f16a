/*
 * Reads and writes one element of the inner edges array, holding a required __typename and an
 * optional node parsed by the Node1 adapter. Unlike Edge, this adapter wraps the node adapter with
 * obj(true), which buffers the node object so that Node1 can rewind it and read it a second time.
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
import com.galrotra.supergraph.ActivityDetailsNearbyRoutesQuery

/**
 * @return Mapper from json structure to [com.galrotra.supergraph.ActivityDetailsNearbyRoutesQuery.Edge1]
 */
object ActivityDetailsNearbyRoutesQuery_ResponseAdapter_Edge1: Adapter<ActivityDetailsNearbyRoutesQuery.Edge1> {
  val RESPONSE_NAMES = listOf("__typename", "node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDetailsNearbyRoutesQuery.Edge1 {
    var __typename: String? = null
    var _node: ActivityDetailsNearbyRoutesQuery.Node1? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // Node1 calls reader.rewind(), which depends on the buffering from obj(true); without the
        // true flag, the fragment adapter would read from an object that has already been
        // consumed.
        1 -> _node = ActivityDetailsNearbyRoutesQuery_ResponseAdapter_Node1.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename throws through missingField, while a missing or null node gives node =
    // null.
    return ActivityDetailsNearbyRoutesQuery.Edge1(
        __typename = __typename ?: missingField(reader, "__typename"),
        node = _node
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDetailsNearbyRoutesQuery.Edge1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("node")
    ActivityDetailsNearbyRoutesQuery_ResponseAdapter_Node1.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
  }
}
