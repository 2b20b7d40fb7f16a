/*
 * Converts a cover photo's JSON object to a CoverPhoto and back. It reads and writes three plain
 * fields, with no fragment and no rewind. __typename is required. contentUrl goes through whatever
 * adapter customScalarAdapters holds for the URL scalar, and caption is a nullable string.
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
import com.galrotra.supergraph.fragment.WaterbodyDetailsModel.CoverPhoto
import com.galrotra.supergraph.type.URL

public object WaterbodyDetailsModelImpl_ResponseAdapter_CoverPhoto : Adapter<CoverPhoto> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "contentUrl",
    "caption"
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CoverPhoto {
    var __typename: String? = null
    var contentUrl: String? = null
    var caption: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 ->
        __typename = StringAdapter.fromJson(reader, customScalarAdapters)

        // The URL adapter is looked up at each call and wrapped in nullable, so a JSON null gives
        // a null contentUrl without calling the scalar adapter.
        1 ->
        contentUrl = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader,
            customScalarAdapters)

        2 ->
        caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)

        else -> break
      }
    }
    // Only __typename is checked. An absent contentUrl or caption stays null, while a missing
    // __typename makes missingField fail.
    if (__typename == null) missingField(reader, "__typename")

    return CoverPhoto(
      __typename = __typename,
      contentUrl = contentUrl,
      caption = caption
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CoverPhoto,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("contentUrl")
    // The same registered URL adapter that parsed contentUrl also writes it, so a null value is
    // written as JSON null.
    customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters,
        value.contentUrl)

    writer.name("caption")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
  }
}
