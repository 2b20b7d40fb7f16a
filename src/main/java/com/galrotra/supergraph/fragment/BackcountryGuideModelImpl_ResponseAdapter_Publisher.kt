/*
 * Parses the publisher of a BackcountryGuideModel in two passes over one JSON object. The first
 * pass pulls out __typename. The reader is then rewound and the whole object goes to the
 * BackcountryPublisherModel fragment adapter, and both results are kept in one Publisher. Writing
 * mirrors this by putting __typename and the fragment's fields into the same object.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object BackcountryGuideModelImpl_ResponseAdapter_Publisher : Adapter<BackcountryGuideModel.Publisher> {
  val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackcountryGuideModel.Publisher {
    var __typename: String? = null
    // Only __typename is matched here; the loop stops on any other selectName result.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewinding returns the reader to the start of this object, so the fragment adapter sees every
    // field, including those already read above. This works because the caller wraps this adapter
    // with obj(true).
    reader.rewind()

    val mbackcountryPublisherModel = BackcountryPublisherModelImpl_ResponseAdapter.BackcountryPublisherModel.fromJson(reader, customScalarAdapters)
    return BackcountryGuideModel.Publisher(
            __typename = __typename ?: missingField(reader, "__typename"),
            backcountryPublisherModel = mbackcountryPublisherModel
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BackcountryGuideModel.Publisher) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No writer.name comes before this call, so the fragment's fields land in the same object
    // right after __typename.
    BackcountryPublisherModelImpl_ResponseAdapter.BackcountryPublisherModel.toJson(writer, customScalarAdapters, value.backcountryPublisherModel)
  }
}
