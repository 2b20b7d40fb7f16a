/*
 * Reads and writes one avalanche forecast object of a snow region preview as JSON. fromJson fills
 * three locals from whichever listed keys appear, then builds the model; toJson writes the same
 * three keys back in a fixed order. __typename and id are required, while dangerRating may be
 * absent or null. The parent region adapter reaches it through obj().list().nullable(), which
 * supplies the array and object brackets around each call.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object SnowRegionPreviewModelImpl_ResponseAdapter_AvalancheForecast: Adapter<SnowRegionPreviewModel.AvalancheForecast> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowRegionPreviewModel.AvalancheForecast {
        var __typename: String? = null
        var dangerRating: Int? = null
        var id: String? = null
        while(true) {
            // selectName yields the key's position in RESPONSE_NAMES, so "dangerRating" maps to
            // branch 1; any other result ends the loop.
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> dangerRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // missingField throws, so a forecast lacking __typename or id is never built; a missing
        // dangerRating just stays null.
        if (__typename == null) {
            missingField(reader, "__typename")
        }
        if (id == null) {
            missingField(reader, "id")
        }
        return SnowRegionPreviewModel.AvalancheForecast(
            __typename,
            dangerRating,
            id
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnowRegionPreviewModel.AvalancheForecast) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("dangerRating")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.dangerRating)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    /**
     * The order here must match the when branches in fromJson, since branches are chosen by index.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "dangerRating",
        "id"
    )
}
