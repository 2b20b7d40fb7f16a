/*
 * Converts a BackcountryGuideModel to and from JSON response data. fromJson reads the object's
 * fields by name and sends each one to the adapter for its type: plain strings, the cover photo
 * and publisher object adapters, or whatever adapter customScalarAdapters holds for the URL
 * scalar. It then builds the model. toJson writes the same seven fields back in the order of
 * RESPONSE_NAMES. Only __typename and id must be present.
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
import com.galrotra.supergraph.type.URL

object BackcountryGuideModelImpl_ResponseAdapter_BackcountryGuideModel : Adapter<BackcountryGuideModel> {
  /**
   * The index of each entry is the case number that fromJson switches on, so reordering this list
   * without changing the when branches would store values in the wrong fields.
   */
  val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "coverPhoto", "description", "name", "publisher", "url")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BackcountryGuideModel {
    var __typename: String? = null
    var id: String? = null
    var coverPhoto: BackcountryGuideModel.CoverPhoto? = null
    var description: String? = null
    var name: String? = null
    var publisher: BackcountryGuideModel.Publisher? = null
    var url: String? = null
    // Fields may arrive in any order. Each selectName result from 0 to 6 fills one local, and any
    // other result ends the loop. A field seen twice keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> coverPhoto = BackcountryGuideModelImpl_ResponseAdapter_CoverPhoto.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the publisher object, which the publisher adapter relies on because it
        // rewinds the reader to parse the same object a second time.
        5 -> publisher = BackcountryGuideModelImpl_ResponseAdapter_Publisher.obj(true).nullable().fromJson(reader, customScalarAdapters)
        6 -> url = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename or id makes missingField throw, while the other five fields fall back
    // to null.
    return BackcountryGuideModel(
      __typename = __typename ?: missingField(reader, "__typename"),
      id = id ?: missingField(reader, "id"),
      coverPhoto = coverPhoto,
      description = description,
      name = name,
      publisher = publisher,
      url = url
    )
  }

  /**
   * Every field is written, and nullable() writes nulls explicitly, so the output always carries
   * all seven keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BackcountryGuideModel) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("coverPhoto")
    BackcountryGuideModelImpl_ResponseAdapter_CoverPhoto.obj().nullable().toJson(writer, customScalarAdapters, value.coverPhoto)

    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

    writer.name("publisher")
    BackcountryGuideModelImpl_ResponseAdapter_Publisher.obj(true).nullable().toJson(writer, customScalarAdapters, value.publisher)

    writer.name("url")
    customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.url)
  }
}
