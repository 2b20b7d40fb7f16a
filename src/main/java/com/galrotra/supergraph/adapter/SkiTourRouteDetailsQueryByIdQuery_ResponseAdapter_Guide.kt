/*
 * Reads and writes a guide object built from a type name plus a guide preview fragment. fromJson
 * first picks out __typename, then rewinds so the fragment adapter reads the same object from its
 * start. toJson writes __typename and then lets the fragment adapter add its fields to the same
 * open object.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.SkiTourRouteDetailsQueryByIdQuery
import com.galrotra.supergraph.fragment.BackcountryGuidePreviewModelImpl_ResponseAdapter_BackcountryGuidePreviewModel

object SkiTourRouteDetailsQueryByIdQuery_ResponseAdapter_Guide : Adapter<SkiTourRouteDetailsQueryByIdQuery.Guide> {
  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters):
      SkiTourRouteDetailsQueryByIdQuery.Guide {
    var __typename: String? = null
    while (true) {
      // Index 0 is __typename; any other result ends this loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding puts the reader back at the start of this object. Without it, the fragment adapter
    // would begin after the fields already consumed.
    reader.rewind()
    val __backcountryGuidePreviewModel = BackcountryGuidePreviewModelImpl_ResponseAdapter_BackcountryGuidePreviewModel.fromJson(reader, customScalarAdapters)
    // A null __typename raises a missing-field error.
    return SkiTourRouteDetailsQueryByIdQuery.Guide(
      __typename = __typename ?: missingField(reader, "__typename"),
      backcountryGuidePreviewModel = __backcountryGuidePreviewModel
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SkiTourRouteDetailsQueryByIdQuery.Guide
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // No beginObject is written here, so the fragment's fields land in the object the caller
    // opened.
    BackcountryGuidePreviewModelImpl_ResponseAdapter_BackcountryGuidePreviewModel.toJson(writer, customScalarAdapters, value.backcountryGuidePreviewModel)
  }

  val RESPONSE_NAMES: List<String> = listOf("__typename")
}
