/*
 * Reads and writes a third node shape holding a type name, a string id and a route preview
 * fragment. fromJson picks __typename and id by index, then rewinds so the fragment adapter
 * reparses the same object from its beginning. toJson emits both names and then hands the same
 * open object to the fragment adapter for its fields.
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

object SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_Node2 : Adapter<SkiTourRouteDetailsQueryByIdQuery.Node2> {
  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters):
      SkiTourRouteDetailsQueryByIdQuery.Node2 {
    var __typename: String? = null
    var id: String? = null
    while (true) {
      // 0 maps to __typename and 1 to id; any other index breaks out, so
      // {"__typename":"T","id":"r3"} fills both and ends.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The reader must be reset here, or the fragment adapter would start past the fields this loop
    // consumed.
    reader.rewind()
    val __skiTourRoutePreviewModel = SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.fromJson(reader, customScalarAdapters)
    // A missing __typename or id raises an error naming that field.
    return SkiTourRouteDetailsQueryByIdQuery.Node2(
      __typename = __typename ?: missingField(reader, "__typename"),
      id = id ?: missingField(reader, "id"),
      skiTourRoutePreviewModel = __skiTourRoutePreviewModel
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SkiTourRouteDetailsQueryByIdQuery.Node2
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // The fragment writes into the caller's open object after id.
    SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.toJson(writer, customScalarAdapters, value.skiTourRoutePreviewModel)
  }

  val RESPONSE_NAMES: List<String> = listOf("__typename", "id")
}
