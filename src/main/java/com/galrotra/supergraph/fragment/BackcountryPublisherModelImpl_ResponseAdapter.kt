/*
 * Converts a publisher fragment between JSON and BackcountryPublisherModel, including its nested
 * logo. The outer adapter reads the fields of an open object by the index selectName returns,
 * hands logo to the Logo adapter wrapped by obj() and nullable(), and hands url to the caller's
 * URL scalar adapter. Reading checks that typename and id arrived, and writing emits every field
 * in list order, nulls included.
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

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
internal object BackcountryPublisherModelImpl_ResponseAdapter {
  internal object BackcountryPublisherModel :
      Adapter<com.galrotra.supergraph.fragment.BackcountryPublisherModel> {
    /**
     * Each position matches a branch in fromJson: 0 is typename through 5 for url.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "description", "logo",
        "name", "url")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.BackcountryPublisherModel {
      var __typename: String? = null
      var id: String? = null
      var description: String? = null
      var logo: com.galrotra.supergraph.fragment.BackcountryPublisherModel.Logo? = null
      var name: String? = null
      var url: String? = null
      // JSON key order does not matter: input with url then id sets index 5 and then index 1. The
      // loop ends at the first index outside 0..5.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() supplies the object begin and end that the Logo adapter does not read itself,
          // and nullable() lets a JSON null leave logo as null.
          3 -> logo = Logo.obj().nullable().fromJson(reader,
              customScalarAdapters)
          4 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> url =
              customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // The checks run only after the loop, so a missing required key is reported once the
      // object's fields are used up. The constructor needs non-null values, so missingField must
      // not return.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      return com.galrotra.supergraph.fragment.BackcountryPublisherModel(
        __typename = __typename,
        id = id,
        description = description,
        logo = logo,
        name = name,
        url = url
      )
    }

    /**
     * Emits names without opening an object, so whatever wraps this adapter must supply the
     * enclosing braces. Null optional fields are still written through their nullable adapters.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.BackcountryPublisherModel
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("logo")
      // Wrapped the same way as in fromJson, so a present logo is written as a nested object and
      // an absent one as null.
      Logo.obj().nullable().toJson(writer, customScalarAdapters,
          value.logo)

      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("url")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer,
          customScalarAdapters, value.url)
    }
  }

  /**
   * Handles the nested logo's fields only; obj() in the outer adapter opens and closes the object
   * around it.
   */
  internal object Logo : Adapter<com.galrotra.supergraph.fragment.BackcountryPublisherModel.Logo> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "contentUrl")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.galrotra.supergraph.fragment.BackcountryPublisherModel.Logo {
      var __typename: String? = null
      var id: String? = null
      var contentUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> contentUrl =
              customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A logo without typename or id fails here even when the publisher's own fields are
      // complete.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      return com.galrotra.supergraph.fragment.BackcountryPublisherModel.Logo(
        __typename = __typename,
        id = id,
        contentUrl = contentUrl
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.galrotra.supergraph.fragment.BackcountryPublisherModel.Logo
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("contentUrl")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer,
          customScalarAdapters, value.contentUrl)
    }
  }
}
