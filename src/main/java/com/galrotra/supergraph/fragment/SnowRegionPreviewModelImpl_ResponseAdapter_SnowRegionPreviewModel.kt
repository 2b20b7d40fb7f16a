/*
 * Decodes and encodes the top-level snow region preview and combines the other adapters. Each
 * nested field wraps a child adapter in obj() for the object brackets, in list() for an array, and
 * in nullable() where JSON null is allowed. fromJson reads the seven listed keys in any order into
 * locals. It then throws through missingField if __typename, id or guides is absent. toJson writes
 * all seven keys in RESPONSE_NAMES order, including null values for the optional ones. location
 * goes through pointAdapter, which turns the JSON value into a Mapbox Point.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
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

object SnowRegionPreviewModelImpl_ResponseAdapter_SnowRegionPreviewModel: Adapter<SnowRegionPreviewModel> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SnowRegionPreviewModel {
        var __typename: String? = null
        var id: String? = null
        var name: String? = null
        var location: Point? = null
        var avalancheForecasts: List<SnowRegionPreviewModel.AvalancheForecast>? = null
        var snowTelemetrySites: List<SnowRegionPreviewModel.SnowTelemetrySite>? = null
        var guides: List<SnowRegionPreviewModel.Guide>? = null
        while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // pointAdapter supplies the Point, and nullable() keeps a null location from
                // reaching it.
                3 -> location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
                4 -> avalancheForecasts = SnowRegionPreviewModelImpl_ResponseAdapter_AvalancheForecast.obj().list().nullable().fromJson(reader, customScalarAdapters)
                // obj(true) buffers each site object so its adapter can rewind and read it a
                // second time for the embedded site preview fields.
                5 -> snowTelemetrySites = SnowRegionPreviewModelImpl_ResponseAdapter_SnowTelemetrySite.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                // Unlike the two lists above, guides has no nullable() wrapper, which matches the
                // required check below.
                6 -> guides = SnowRegionPreviewModelImpl_ResponseAdapter_Guide.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        if (__typename == null) {
            missingField(reader, "__typename")
        }
        if (id == null) {
            missingField(reader, "id")
        }
        // For example, a response with "avalancheForecasts": null and no "guides" key leaves
        // avalancheForecasts null, which is accepted, but it fails here on guides.
        if (guides == null) {
            missingField(reader, "guides")
        }
        return SnowRegionPreviewModel(
            __typename,
            id,
            name,
            location,
            avalancheForecasts,
            snowTelemetrySites,
            guides
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SnowRegionPreviewModel) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("location")
        pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
        writer.name("avalancheForecasts")
        SnowRegionPreviewModelImpl_ResponseAdapter_AvalancheForecast.obj().list().nullable().toJson(writer, customScalarAdapters, value.avalancheForecasts)
        writer.name("snowTelemetrySites")
        SnowRegionPreviewModelImpl_ResponseAdapter_SnowTelemetrySite.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.snowTelemetrySites)
        writer.name("guides")
        // guides is written without nullable(), so the value written is always a list.
        SnowRegionPreviewModelImpl_ResponseAdapter_Guide.obj().list().toJson(writer, customScalarAdapters, value.guides)
    }

    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
        "id",
        "name",
        "location",
        "avalancheForecasts",
        "snowTelemetrySites",
        "guides"
    )
}
