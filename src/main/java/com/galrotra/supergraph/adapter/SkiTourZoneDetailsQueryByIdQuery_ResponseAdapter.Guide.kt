/*
 * Reads and writes one guide entry. It has only __typename as its own field and takes every other
 * field from the BackcountryGuidePreviewModel fragment. fromJson scans the object once for
 * __typename, rewinds, and lets the fragment adapter parse the same object from its first key.
 */
package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.fragment.BackcountryGuidePreviewModelImpl_ResponseAdapter_BackcountryGuidePreviewModel
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.Guide

object SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Guide : Adapter<Guide> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Guide {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only index 0 is handled. Every other key is left for the fragment to read after the
        // rewind.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the object.
    reader.rewind()
    // The rewind needs a buffered reader, which SnowZone provides by wrapping this adapter with
    // obj(true) in its guides list.
    val backcountryGuidePreviewModel = BackcountryGuidePreviewModelImpl_ResponseAdapter_BackcountryGuidePreviewModel.fromJson(reader, customScalarAdapters)
    return Guide(
      __typename ?: missingField(reader, "__typename"),
      backcountryGuidePreviewModel
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Guide) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its fields into this same object after __typename, so the result is one
    // flat JSON object.
    BackcountryGuidePreviewModelImpl_ResponseAdapter_BackcountryGuidePreviewModel.toJson(writer, customScalarAdapters, value.backcountryGuidePreviewModel)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename")
}
