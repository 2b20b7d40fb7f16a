/*
 * Parses the publisher of a BackcountryGuidePreviewModel in two passes. It reads the __typename,
 * rewinds to the start of the same object, and lets the BackcountryPublisherPreviewModel fragment
 * adapter read the object again in full. toJson writes __typename and then the fragment's fields
 * into one object, without a name of its own.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object BackcountryGuidePreviewModelImpl_ResponseAdapter_Publisher : Adapter<BackcountryGuidePreviewModel.Publisher> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackcountryGuidePreviewModel.Publisher {
    var __typename: String? = null
    // Only __typename is matched; any other selectName result ends this pass.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // This rewind relies on the buffered object that the caller supplies through obj(true). It
    // lets the fragment adapter start again from the object's first field.
    reader.rewind()

    val mbackcountryPublisherPreviewModel = BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.fromJson(reader, customScalarAdapters)
    // A missing __typename still throws through missingField, but only after the fragment adapter
    // has already parsed the object.
    return BackcountryGuidePreviewModel.Publisher(
            __typename = __typename ?: missingField(reader, "__typename"),
            backcountryPublisherPreviewModel = mbackcountryPublisherPreviewModel
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BackcountryGuidePreviewModel.Publisher) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    BackcountryPublisherPreviewModelImpl_ResponseAdapter.BackcountryPublisherPreviewModel.toJson(writer, customScalarAdapters, value.backcountryPublisherPreviewModel)
  }
}
