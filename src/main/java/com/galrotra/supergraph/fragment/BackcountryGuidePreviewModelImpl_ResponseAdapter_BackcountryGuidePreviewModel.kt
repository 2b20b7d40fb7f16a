/*
 * Converts a BackcountryGuidePreviewModel to and from JSON response data. fromJson reads
 * __typename, name and publisher by name in any order, hands the publisher object to its own
 * adapter, and builds the model. toJson writes the three fields back in the order of
 * RESPONSE_NAMES, and it writes nulls out rather than skipping them.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object BackcountryGuidePreviewModelImpl_ResponseAdapter_BackcountryGuidePreviewModel : Adapter<BackcountryGuidePreviewModel> {
  /**
   * The index of each entry is the case number in the when of fromJson.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename", "name", "publisher")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackcountryGuidePreviewModel {
    var __typename: String? = null
    var name: String? = null
    var publisher: BackcountryGuidePreviewModel.Publisher? = null
    // A result of 0, 1 or 2 fills one local, and anything else ends the loop. A repeated field
    // keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The publisher adapter rewinds the reader, so it is wrapped with obj(true) to buffer the
        // object. nullable() turns a JSON null into a null publisher without calling that adapter.
        2 -> publisher = BackcountryGuidePreviewModelImpl_ResponseAdapter_Publisher.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only __typename is required; missingField throws if it never appeared.
    return BackcountryGuidePreviewModel(
      __typename = __typename ?: missingField(reader, "__typename"),
      name = name,
      publisher = publisher
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BackcountryGuidePreviewModel) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    // Writing uses the same obj(true).nullable() chain, so a null publisher is written as JSON
    // null.
    writer.name("publisher")
    BackcountryGuidePreviewModelImpl_ResponseAdapter_Publisher.obj(true).nullable().toJson(writer, customScalarAdapters, value.publisher)
  }
}
