/*
 * Reads and writes one element of the outer edges array: a required __typename string and an
 * optional node handled by the Node adapter. fromJson collects values until selectName signals the
 * end of the object and then builds Edge; toJson writes __typename before node.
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
 * @return Mapper from json structure to [com.galrotra.supergraph.ActivityDetailsNearbyRoutesQuery.Edge]
 */
object ActivityDetailsNearbyRoutesQuery_ResponseAdapter_Edge: Adapter<ActivityDetailsNearbyRoutesQuery.Edge> {
  val RESPONSE_NAMES = listOf("__typename", "node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityDetailsNearbyRoutesQuery.Edge {
    var __typename: String? = null
    var _node: ActivityDetailsNearbyRoutesQuery.Node? = null
    // selectName skips keys not in RESPONSE_NAMES and returns -1 at the end of the object, which
    // reaches the else branch and stops the loop; if a key appears twice, the later value
    // overwrites the earlier one.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _node = ActivityDetailsNearbyRoutesQuery_ResponseAdapter_Node.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // {"__typename":"E"} on its own yields Edge("E", null), while input without __typename makes
    // missingField throw.
    return ActivityDetailsNearbyRoutesQuery.Edge(
        __typename = __typename ?: missingField(reader, "__typename"),
        node = _node
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityDetailsNearbyRoutesQuery.Edge) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("node")
    ActivityDetailsNearbyRoutesQuery_ResponseAdapter_Node.obj().nullable().toJson(writer, customScalarAdapters, value.node)
  }
}
