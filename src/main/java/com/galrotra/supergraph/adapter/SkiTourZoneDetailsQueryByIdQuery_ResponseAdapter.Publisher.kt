/*
 * Reads and writes the publisher of a snow zone. It keeps only __typename itself and takes every
 * other field from the BackcountryPublisherPreviewModel fragment. fromJson reads __typename,
 * rewinds, and lets the fragment adapter parse the same object from its first key. toJson writes
 * __typename and then the fragment's fields.
 */
package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.galrotra.supergraph.SkiTourZoneDetailsQueryByIdQuery.Publisher
import com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModelImpl_ResponseAdapter

object SkiTourZoneDetailsQueryByIdQuery_ResponseAdapter_Publisher : Adapter<Publisher> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Publisher {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only index 0 is handled. Every other key waits for the fragment's pass after the rewind.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the object.
    reader.rewind()
    // rewind works because SnowZone wraps this adapter with obj(true).
    val backcountryPublisherPreviewModel = BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.fromJson(reader, customScalarAdapters)
    // __typename is required, so missingField throws when it is absent.
    return Publisher(
      __typename ?: missingField(reader, "__typename"),
      backcountryPublisherPreviewModel
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Publisher) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes into the same object right after __typename.
    BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.toJson(writer, customScalarAdapters, value.backcountryPublisherPreviewModel)
  }

  @JvmField
  val RESPONSE_NAMES: List<String> = listOf("__typename")
}
