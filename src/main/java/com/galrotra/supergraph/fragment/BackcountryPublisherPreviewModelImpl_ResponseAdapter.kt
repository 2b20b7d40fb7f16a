/*
 * Reads and writes the JSON form of a publisher preview fragment and its nested icon through
 * Apollo's Adapter interface. Each fromJson matches field names by their position in
 * RESPONSE_NAMES, accepts them in any order, then builds the model. __typename and id are
 * required, while icon, name and contentUrl may stay null. The outer adapter hands the icon object
 * to the Icon adapter, and both toJson methods write their fields in a fixed order.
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

object BackcountryPublisherPreviewModelImpl_ResponseAdapter {
  object BackcountryPublisherPreviewModel : Adapter<com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel> {
    /**
     * selectName returns an index into this list, so index 2 means icon; reordering the list
     * requires renumbering the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "icon", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel {
      var __typename: String? = null
      var id: String? = null
      var icon: com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel.Icon? = null
      var name: String? = null
      // The loop ends once selectName returns an index with no branch here, such as when no listed
      // name remains.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps the Icon adapter with the object's begin and end tokens, and nullable()
          // turns a JSON null into a null icon instead of a failure.
          2 -> icon = Icon.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename or id aborts through missingField, which names the absent field.
      return com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        icon = icon,
        name = name
      )
    }

    /**
     * Writes only name/value pairs, so the caller must already have begun the enclosing object; a
     * null icon or name is written as JSON null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("icon")
      Icon.obj().nullable().toJson(writer, customScalarAdapters, value.icon)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object Icon : Adapter<com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel.Icon> {
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "contentUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel.Icon {
      var __typename: String? = null
      var id: String? = null
      var contentUrl: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // URL is a custom scalar, so its adapter is looked up in customScalarAdapters on every
          // read and yields a String here.
          2 -> contentUrl = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel.Icon(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        contentUrl = contentUrl
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: com.galrotra.supergraph.fragment.BackcountryPublisherPreviewModel.Icon,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("contentUrl")
      customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.contentUrl)
    }
  }
}
