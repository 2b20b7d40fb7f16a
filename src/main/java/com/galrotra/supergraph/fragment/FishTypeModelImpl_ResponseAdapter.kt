/*
 * Converts fish-type JSON to and from FishTypeModel and its nested Image. Each fromJson collects
 * keys in any order into nullable locals, using the key's index in its RESPONSE_NAMES. It fails
 * through missingField when a required key is absent, then builds the model, and toJson writes all
 * keys in list order. The image goes through the Image adapter wrapped in obj() and nullable().
 * Its contentUrl is read and written with whatever adapter the given CustomScalarAdapters returns
 * for URL.type.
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

object FishTypeModelImpl_ResponseAdapter {
    object FishTypeModel : Adapter<com.galrotra.supergraph.fragment.FishTypeModel> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.galrotra.supergraph.fragment.FishTypeModel {
            var __typename: String? = null
            var id: String? = null
            var name: String? = null
            var slug: String? = null
            var image: com.galrotra.supergraph.fragment.FishTypeModel.Image? = null
            while (true) {
                // Each key's index follows RESPONSE_NAMES; for example, "slug" gives 3 and is read
                // with NullableStringAdapter.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // A plain obj() is enough here because Image.fromJson never rewinds, and
                    // nullable() turns a JSON null image into null.
                    4 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only __typename and id are enforced, and since missingField does not return, the
            // constructor receives both as non-null; name, slug and image stay null when absent.
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            if (id == null) {
                missingField(reader, "id")
            }
            return com.galrotra.supergraph.fragment.FishTypeModel(__typename, id, name, slug, image)
        }

        /**
         * No object is opened or closed here, so inside a FishStockingSummaryModel entry these
         * fields land in that entry's own object.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.galrotra.supergraph.fragment.FishTypeModel,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("slug")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
            writer.name("image")
            Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
        }

        /**
         * Positions here must stay aligned with the when branches in fromJson.
         */
        val RESPONSE_NAMES = listOf("__typename", "id", "name", "slug", "image")
    }

    /**
     * Handles the inner image object, whose braces are supplied by the obj() wrapper around it.
     */
    object Image : Adapter<com.galrotra.supergraph.fragment.FishTypeModel.Image> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.galrotra.supergraph.fragment.FishTypeModel.Image {
            var __typename: String? = null
            var contentUrl: String? = null
            var caption: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The URL scalar adapter is looked up on each call from customScalarAdapters
                    // rather than fixed, then wrapped so that a JSON null gives a null contentUrl.
                    1 -> contentUrl = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable()
                        .fromJson(reader, customScalarAdapters)
                    2 -> caption = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only __typename is required; a missing contentUrl or caption leaves that field null.
            if (__typename == null) {
                missingField(reader, "__typename")
            }
            return com.galrotra.supergraph.fragment.FishTypeModel.Image(__typename, contentUrl, caption)
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.galrotra.supergraph.fragment.FishTypeModel.Image,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("contentUrl")
            // This uses the same URL.type lookup as fromJson, so a value written here is read back
            // through the same adapter.
            customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.contentUrl)
            writer.name("caption")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.caption)
        }

        val RESPONSE_NAMES = listOf("__typename", "contentUrl", "caption")
    }
}
