/*
 * Converts a cover photo object between JSON and SnowRegionPreviewModel.CoverPhoto. __typename is
 * read as a plain string, and contentUrl goes through whatever adapter the passed
 * CustomScalarAdapters holds for the URL scalar. Only __typename is required; contentUrl may be
 * null or absent. The Guide adapter uses this one for its nested coverPhoto.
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

object SnowRegionPreviewModelImpl_ResponseAdapter_CoverPhoto: Adapter<SnowRegionPreviewModel.CoverPhoto> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowRegionPreviewModel.CoverPhoto {
        var __typename: String? = null
        var contentUrl: String? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // The URL adapter is looked up on each read, so the String produced depends on
                // what was registered under URL.type; nullable() lets a JSON null through as null.
                1 -> contentUrl = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        if (__typename == null) {
            missingField(reader, "__typename")
        }
        return SnowRegionPreviewModel.CoverPhoto(
            __typename,
            contentUrl
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnowRegionPreviewModel.CoverPhoto) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("contentUrl")
        // Writes with the same registered URL adapter used for reading, wrapped in nullable() so a
        // null contentUrl is emitted as JSON null.
        customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.contentUrl)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "contentUrl"
    )
}
