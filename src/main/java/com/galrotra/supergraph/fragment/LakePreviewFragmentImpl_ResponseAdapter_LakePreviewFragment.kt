/*
 * Maps the top-level lake preview object between JSON and LakePreviewFragment. Nested objects go
 * to the TrophyFish, CoverPhoto and FishingArea adapters. Scalars go to the library's built-in
 * adapters, and location and attributes go to pointAdapter and WaterbodyAttribute_ResponseAdapter.
 * fromJson collects each field into a nullable local as keys arrive in any order, then builds the
 * fragment, while toJson writes all eleven fields in the list's order.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Point
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.type.WaterbodyAttribute
import com.galrotra.supergraph.type.adapter.WaterbodyAttribute_ResponseAdapter

object LakePreviewFragmentImpl_ResponseAdapter_LakePreviewFragment: Adapter<LakePreviewFragment> {
    /**
     * The positions here (0 for __typename through 10 for fishingAreas) are the numbers matched in
     * fromJson's when, so inserting a name shifts every later branch.
     */
    val RESPONSE_NAMES = listOf("__typename",
            "id",
            "name",
            "area",
            "location",
            "maxDepth",
            "attributes",
            "latestFishSurveyYear",
            "trophyFish",
            "coverPhoto",
            "fishingAreas")

    /**
     * Reads only field names and values and never opens or closes an object itself, so the reader
     * must already be positioned inside the lake object.
     */
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LakePreviewFragment {
        var _typename: String? = null
        var id: String? = null
        var name: String? = null
        var area: Double? = null
        var location: Point? = null
        var maxDepth: Double? = null
        var attributes: List<WaterbodyAttribute>? = null
        var latestFishSurveyYear: Int? = null
        var trophyFish: List<LakePreviewFragment.TrophyFish>? = null
        var coverPhoto: LakePreviewFragment.CoverPhoto? = null
        var fishingAreas: List<LakePreviewFragment.FishingArea>? = null
        // A key seen twice keeps its last value, and any selectName result outside 0..10 ends the
        // loop with whatever has been collected.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> area = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                // The location value becomes a Mapbox GeoJSON Point through pointAdapter, and
                // nullable() turns a JSON null into a null location.
                4 -> location = pointAdapter.nullable()
                    .fromJson(reader, customScalarAdapters)
                5 -> maxDepth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                // The list as a whole may be null, but each element goes through
                // WaterbodyAttribute_ResponseAdapter without a nullable wrapper.
                6 -> attributes = WaterbodyAttribute_ResponseAdapter.list().nullable()
                    .fromJson(reader, customScalarAdapters)
                7 -> latestFishSurveyYear = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                // obj() lets the nested adapter read a full JSON object per element, list() reads
                // the array, and the outer nullable() accepts a null array.
                8 -> trophyFish = LakePreviewFragmentImpl_ResponseAdapter_TrophyFish.obj().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                // coverPhoto is a single nested object rather than a list, so only obj() and
                // nullable() wrap the CoverPhoto adapter.
                9 -> coverPhoto = LakePreviewFragmentImpl_ResponseAdapter_CoverPhoto.obj().nullable()
                    .fromJson(reader, customScalarAdapters)
                10 -> fishingAreas = LakePreviewFragmentImpl_ResponseAdapter_FishingArea.obj().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Only __typename and id are mandatory; missing either calls missingField and aborts.
        // Every other field may stay null, for example a lake sent with only id and name.
        return LakePreviewFragment(
           __typename = _typename ?: missingField(reader, "__typename"),
            id = id ?: missingField(reader, "id"),
            name = name,
            area = area,
            location = location,
            maxDepth = maxDepth,
            attributes = attributes,
            latestFishSurveyYear = latestFishSurveyYear,
            trophyFish = trophyFish,
            coverPhoto = coverPhoto,
            fishingAreas = fishingAreas
        )
    }

    /**
     * Writes names and values only, without opening or closing the object. Every field is emitted,
     * so null values become explicit JSON nulls.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LakePreviewFragment,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("area")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.area)
        writer.name("location")
        pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
        writer.name("maxDepth")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.maxDepth)
        writer.name("attributes")
        WaterbodyAttribute_ResponseAdapter.list().nullable()
            .toJson(writer, customScalarAdapters, value.attributes)
        writer.name("latestFishSurveyYear")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.latestFishSurveyYear)
        writer.name("trophyFish")
        // Each nested element is written through obj(), so every trophy fish appears as its own
        // JSON object inside the array.
        LakePreviewFragmentImpl_ResponseAdapter_TrophyFish.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.trophyFish)
        writer.name("coverPhoto")
        LakePreviewFragmentImpl_ResponseAdapter_CoverPhoto.obj().nullable()
            .toJson(writer, customScalarAdapters, value.coverPhoto)
        writer.name("fishingAreas")
        LakePreviewFragmentImpl_ResponseAdapter_FishingArea.obj().nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.fishingAreas)
    }
}
