/*
 * Converts a lake preview's cover photo between JSON and LakePreviewFragment.CoverPhoto. fromJson
 * gathers the two fields into locals as their keys arrive and then builds the object, while toJson
 * writes the same two fields back in a fixed order.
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

object LakePreviewFragmentImpl_ResponseAdapter_CoverPhoto: Adapter<LakePreviewFragment.CoverPhoto> {
    /**
     * selectName returns a position in this list, and the when branches below map that position to
     * a field, so the list and the branches must be reordered together.
     */
    val RESPONSE_NAMES = listOf("__typename", "contentUrl")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LakePreviewFragment.CoverPhoto {
        var _typename: String? = null
        var contentUrl: String? = null
        // A repeated key overwrites the earlier value, and any result other than a listed index
        // ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // URL is a custom scalar, so its String form comes from whatever adapter
                // customScalarAdapters holds for URL.type, and nullable() lets a JSON null
                // through.
                1 -> contentUrl = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        
        // A missing __typename fails the parse through missingField, while an absent contentUrl
        // simply stays null.
        return LakePreviewFragment.CoverPhoto(
            __typename = _typename ?: missingField(reader, "__typename"),
            contentUrl = contentUrl,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LakePreviewFragment.CoverPhoto) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("contentUrl")
        customScalarAdapters.responseAdapterFor<String>(URL.type).nullable()
            .toJson(writer, customScalarAdapters, value.contentUrl)
    }
}
