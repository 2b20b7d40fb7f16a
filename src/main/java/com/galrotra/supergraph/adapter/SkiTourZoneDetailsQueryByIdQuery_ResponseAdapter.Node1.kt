/*
 * Converts the route node inside a descents edge. It joins __typename and id with the
 * SkiTourRoutePreviewModel fragment read from the same JSON object. fromJson collects its own two
 * keys, rewinds, and reparses the object through the fragment adapter. toJson writes the two keys,
 * then the fragment's fields into the same object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.Node1
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModelImpl_ResponseAdapter

object SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Node1 : Adapter<Node1> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node1 {
    var __typename: String? = null
    var id: String? = null
    while (true) {
      // 0 and 1 are the positions of __typename and id in RESPONSE_NAMES. Keys that only the
      // fragment needs are handled after the rewind.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the object.
    reader.rewind()
    // The rewind depends on the buffering that Edge1 adds with obj(true).
    val skiTourRoutePreviewModel = SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.fromJson(reader, customScalarAdapters)
    // A missing __typename or id makes missingField throw, even after the fragment has been parsed
    // successfully.
    return Node1(
      __typename ?: missingField(reader, "__typename"),
      id ?: missingField(reader, "id"),
      skiTourRoutePreviewModel
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Node1) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // Fragment fields land after id in the same flat object, under no key of their own.
    SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.toJson(writer, customScalarAdapters, value.skiTourRoutePreviewModel)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename", "id")
}
