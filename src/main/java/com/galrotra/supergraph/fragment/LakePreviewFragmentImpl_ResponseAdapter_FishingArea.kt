/*
 * Converts a fishing area object between JSON and LakePreviewFragment.FishingArea. fromJson fills
 * three nullable locals in whatever order the keys appear and then builds the object, and toJson
 * emits the same three fields in list order.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object LakePreviewFragmentImpl_ResponseAdapter_FishingArea: Adapter<LakePreviewFragment.FishingArea> {
    /**
     * The index that selectName returns points into this list, so entry 2 must stay "label" to
     * match the branch that sets label.
     */
    val RESPONSE_NAMES = listOf("__typename", "name", "label")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LakePreviewFragment.FishingArea {
        var _typename: String? = null
        var name: String? = null
        var label: String? = null
        // Keys may come in any order. A duplicate key overwrites the earlier value, and an index
        // outside 0..2 ends the loop.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // Both name and label accept JSON null, so their absence or null leaves the field
                // null.
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        
        // Only __typename is required; if it is absent, missingField aborts the parse instead of
        // producing an object.
        return LakePreviewFragment.FishingArea(
            __typename = _typename ?: missingField(reader, "__typename"),
            name = name,
            label = label,
        )
    }

    /**
     * All three names are always written, so a null name or label comes out as an explicit JSON
     * null rather than being omitted.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LakePreviewFragment.FishingArea) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("label")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
    }
}
