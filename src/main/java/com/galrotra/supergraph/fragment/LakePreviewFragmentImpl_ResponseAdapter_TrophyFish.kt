/*
 * Converts a trophy fish entry between JSON and LakePreviewFragment.TrophyFish, reading __typename
 * and slug in any key order and writing them back in list order.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object LakePreviewFragmentImpl_ResponseAdapter_TrophyFish: Adapter<LakePreviewFragment.TrophyFish> {
    /**
     * selectName returns the position in this list, so index 1 means "slug" in the branches below.
     */
    val RESPONSE_NAMES = listOf("__typename", "slug")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LakePreviewFragment.TrophyFish {
        var _typename: String? = null
        var slug: String? = null
        // A duplicate key keeps its last value, and any other selectName result stops the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // slug accepts JSON null and stays null if its key never appears.
                1 -> slug = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        
        // slug is passed positionally, so it relies on being the constructor's second parameter. A
        // missing __typename aborts through missingField.
        return LakePreviewFragment.TrophyFish(
            __typename = _typename ?: missingField(reader, "__typename"),
            slug
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LakePreviewFragment.TrophyFish) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("slug")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.slug)
    }
}
