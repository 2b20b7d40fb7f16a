/*
 * Reads and writes a second node shape with a type name, a string id and a route preview fragment.
 * fromJson takes __typename and id by their position in RESPONSE_NAMES, rewinds, and has the
 * fragment adapter read the whole object again from the start. toJson writes the two names first
 * and then appends the fragment's fields to the same open object.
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

object SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_Node1 : Adapter<SkiTourRouteDetailsQueryByIdQuery.Node1> {
  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters):
      SkiTourRouteDetailsQueryByIdQuery.Node1 {
    var __typename: String? = null
    var id: String? = null
    while (true) {
      // Index 0 fills __typename and index 1 fills id; anything else leaves the loop, so
      // {"__typename":"T","id":"r2"} sets both and stops.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Resetting after the loop gives the fragment adapter the object from its first field.
    reader.rewind()
    val __skiTourRoutePreviewModel = SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.fromJson(reader, customScalarAdapters)
    // A null __typename or id raises a missing-field error for that name.
    return SkiTourRouteDetailsQueryByIdQuery.Node1(
      __typename = __typename ?: missingField(reader, "__typename"),
      id = id ?: missingField(reader, "id"),
      skiTourRoutePreviewModel = __skiTourRoutePreviewModel
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SkiTourRouteDetailsQueryByIdQuery.Node1
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // No new object is opened, so these fields join __typename and id.
    SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.toJson(writer, customScalarAdapters, value.skiTourRoutePreviewModel)
  }

  val RESPONSE_NAMES: List<String> = listOf("__typename", "id")
}
