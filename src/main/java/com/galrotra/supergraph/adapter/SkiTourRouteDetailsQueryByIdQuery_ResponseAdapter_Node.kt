/*
 * Reads and writes a node object carrying a type name, a string id and a route preview fragment.
 * fromJson collects __typename and id by their index in RESPONSE_NAMES, then rewinds so the
 * fragment adapter reads the same object again from its start. toJson writes both names, then the
 * fragment adapter writes its own fields into the same open object.
 */
package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModelImpl_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel

object SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_Node : Adapter<SkiTourRouteDetailsQueryByIdQuery.Node> {
  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters):
      SkiTourRouteDetailsQueryByIdQuery.Node {
    var __typename: String? = null
    var id: String? = null
    while (true) {
      // 0 is __typename and 1 is id; any other index ends the loop. For example,
      // {"__typename":"T","id":"r1"} sets both values and then stops.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter needs the object from its first field, so the reader is reset after the
    // loop rather than before it.
    reader.rewind()
    val __skiTourRoutePreviewModel = SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.fromJson(reader, customScalarAdapters)
    // Either field left null raises a missing-field error naming it.
    return SkiTourRouteDetailsQueryByIdQuery.Node(
      __typename = __typename ?: missingField(reader, "__typename"),
      id = id ?: missingField(reader, "id"),
      skiTourRoutePreviewModel = __skiTourRoutePreviewModel
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SkiTourRouteDetailsQueryByIdQuery.Node
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // Fragment fields follow id inside the object the caller opened.
    SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.toJson(writer, customScalarAdapters, value.skiTourRoutePreviewModel)
  }

  val RESPONSE_NAMES: List<String> = listOf("__typename", "id")
}
