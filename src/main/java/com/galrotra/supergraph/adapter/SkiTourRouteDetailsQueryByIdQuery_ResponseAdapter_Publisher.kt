/*
 * Reads and writes a publisher object built from a type name plus a publisher preview fragment.
 * fromJson reads __typename, then rewinds so the fragment adapter parses the same object again
 * from its first field. toJson writes __typename and then hands the same open object to the
 * fragment adapter.
 */
package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModelImpl_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel

object SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_Publisher : Adapter<SkiTourRouteDetailsQueryByIdQuery.Publisher> {
  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters):
      SkiTourRouteDetailsQueryByIdQuery.Publisher {
    var __typename: String? = null
    while (true) {
      // Index 0 fills __typename; any other index ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment adapter must see the object from its start, so the reader is reset once the
    // loop finishes.
    reader.rewind()
    val __backcountryPublisherPreviewModel = BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.fromJson(reader, customScalarAdapters)
    // If __typename was never set, missingField raises an error naming it.
    return SkiTourRouteDetailsQueryByIdQuery.Publisher(
      __typename = __typename ?: missingField(reader, "__typename"),
      backcountryPublisherPreviewModel = __backcountryPublisherPreviewModel
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SkiTourRouteDetailsQueryByIdQuery.Publisher
  ) {
    // No beginObject is written, so a containing object must already be open.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment's fields follow __typename inside that object.
    BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.toJson(writer, customScalarAdapters, value.backcountryPublisherPreviewModel)
  }

  val RESPONSE_NAMES: List<String> = listOf("__typename")
}
