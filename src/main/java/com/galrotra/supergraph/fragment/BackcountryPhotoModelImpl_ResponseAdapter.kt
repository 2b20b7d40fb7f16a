/*
 * Converts a photo fragment between JSON and BackcountryPhotoModel, reading the fields of an
 * already opened object by name in any order and writing them back in a fixed order. Typename and
 * id go through the plain string adapter, caption through the nullable one, and contentUrl through
 * the adapter the caller registered for the URL scalar in customScalarAdapters.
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
import com.galrotra.supergraph.type.URL

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object BackcountryPhotoModelImpl_ResponseAdapter {
  internal object BackcountryPhotoModel :
      Adapter<com.galrotra.supergraph.fragment.BackcountryPhotoModel> {
    /**
     * Order matters: selectName returns an index into this list, and the when branches below match
     * on those indices, so reordering names without the branches would swap fields.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "caption", "contentUrl")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.BackcountryPhotoModel {
      var __typename: String? = null
      var id: String? = null
      var caption: String? = null
      var contentUrl: String? = null
      // Loops until selectName yields an index outside 0..3; a key seen twice keeps its last
      // value, and absent optional keys stay null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> contentUrl =
              customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // missingField must not return, because the constructor below takes non-null typename and id
      // and relies on the smart cast.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      return com.galrotra.supergraph.fragment.BackcountryPhotoModel(
        __typename = __typename,
        id = id,
        caption = caption,
        contentUrl = contentUrl
      )
    }

    /**
     * Writes only names and values, with no begin or end of object, so the caller has to open and
     * close the enclosing JSON object.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.BackcountryPhotoModel
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("caption")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)

      writer.name("contentUrl")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer,
          customScalarAdapters, value.contentUrl)
    }
  }
}
