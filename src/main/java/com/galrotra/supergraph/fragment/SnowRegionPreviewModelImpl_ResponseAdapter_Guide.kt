/*
 * Maps a guide object to SnowRegionPreviewModel.Guide and back, delegating its nested coverPhoto
 * object to the CoverPhoto adapter. fromJson collects keys until selectName reports no further
 * listed name, requires __typename, and accepts a null or absent coverPhoto. toJson emits
 * __typename and then coverPhoto.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object SnowRegionPreviewModelImpl_ResponseAdapter_Guide: Adapter<SnowRegionPreviewModel.Guide> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowRegionPreviewModel.Guide {
        var __typename: String? = null
        var coverPhoto: SnowRegionPreviewModel.CoverPhoto? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // nullable() handles a JSON null before anything else runs; otherwise obj() opens
                // and closes the nested object around the CoverPhoto adapter, which reads only the
                // fields inside it.
                1 -> coverPhoto = SnowRegionPreviewModelImpl_ResponseAdapter_CoverPhoto.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only __typename is enforced; a guide with no coverPhoto key is built with coverPhoto
        // null.
        if (__typename == null) {
            missingField(reader, "__typename")
        }
        return SnowRegionPreviewModel.Guide(
            __typename,
            coverPhoto
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnowRegionPreviewModel.Guide) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("coverPhoto")
        SnowRegionPreviewModelImpl_ResponseAdapter_CoverPhoto.obj().nullable().toJson(writer, customScalarAdapters, value.coverPhoto)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "coverPhoto"
    )
}
