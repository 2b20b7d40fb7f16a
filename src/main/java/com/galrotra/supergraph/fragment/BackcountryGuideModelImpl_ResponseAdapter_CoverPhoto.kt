/*
 * Reads and writes the cover photo object nested in a BackcountryGuideModel: a required __typename
 * string and an optional contentUrl. contentUrl goes through the adapter registered for the URL
 * scalar. The guide adapter calls this one wrapped in obj().nullable(), so a JSON null cover photo
 * never reaches fromJson.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.galrotra.supergraph.type.URL

object BackcountryGuideModelImpl_ResponseAdapter_CoverPhoto : Adapter<BackcountryGuideModel.CoverPhoto> {
  val RESPONSE_NAMES: List<String> = listOf("__typename", "contentUrl")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackcountryGuideModel.CoverPhoto {
    var __typename: String? = null
    var contentUrl: String? = null
    // Fields are matched by name, so their order in the JSON does not matter. A result of 0 or 1
    // fills a local, and any other result stops reading.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> contentUrl = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without __typename, missingField throws; a missing contentUrl simply stays null.
    return BackcountryGuideModel.CoverPhoto(
      __typename = __typename ?: missingField(reader, "__typename"),
      contentUrl = contentUrl
    )
  }

  /**
   * The URL adapter is looked up on each call, both here and in fromJson, so the same registered
   * adapter decides the format in both directions.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BackcountryGuideModel.CoverPhoto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("contentUrl")
    customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.contentUrl)

  }
}
