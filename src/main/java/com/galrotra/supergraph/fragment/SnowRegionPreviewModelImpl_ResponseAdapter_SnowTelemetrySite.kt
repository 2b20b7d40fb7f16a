/*
 * Reads a telemetry site entry of a region preview in two passes over the same JSON object. The
 * first pass reads its own __typename and id. After a rewind, the second pass reads everything the
 * SnowTelemetrySitePreviewModel adapter needs and stores that result alongside them. Writing
 * mirrors this: it emits __typename and id and lets the preview adapter add its fields to the same
 * object.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object SnowRegionPreviewModelImpl_ResponseAdapter_SnowTelemetrySite: Adapter<SnowRegionPreviewModel.SnowTelemetrySite> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowRegionPreviewModel.SnowTelemetrySite {
        var __typename: String? = null
        var id: String? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // rewind() returns to the start of this object. It works only because the parent reads the
        // object with obj(true), which buffers it. The preview adapter can then see keys that this
        // loop passed over.
        reader.rewind()
        val snowTelemetrySitePreviewModel = SnowTelemetrySitePreviewModelImpl_ResponseAdapter.SnowTelemetrySitePreviewModel.fromJson(reader, customScalarAdapters)
        // The required checks come after the second pass, so a missing id is reported only after
        // both adapters have read the object.
        if (__typename == null) {
            missingField(reader, "__typename")
        }
        if (id == null) {
            missingField(reader, "id")
        }
        return SnowRegionPreviewModel.SnowTelemetrySite(
            __typename,
            id,
            snowTelemetrySitePreviewModel
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnowRegionPreviewModel.SnowTelemetrySite) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        // No writer.name precedes this call because the preview adapter writes its own keys
        // directly into the object that already holds __typename and id.
        SnowTelemetrySitePreviewModelImpl_ResponseAdapter.SnowTelemetrySitePreviewModel.toJson(writer, customScalarAdapters, value.snowTelemetrySitePreviewModel)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "id"
    )
}
