/*
 * Converts between JSON objects and the SkiTourRegionPreviewModel fragment data, with one Adapter
 * object per nested selection. On read, the SkiTourRegionPreviewModel adapter walks its keys and
 * hands each nested value to AvalancheForecast, SnowTelemetrySite or ZonesConnection.
 * SnowTelemetrySite in turn hands its snowAccumulation to SnowAccumulation. Writing follows the
 * same path and emits each adapter's keys in its RESPONSE_NAMES order. The adapters are stateless
 * objects, so the only state is in the local variables of a single fromJson call.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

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

/**
 * Groups the adapters for this fragment and holds no state of its own.
 */
object SkiTourRegionPreviewModelImpl_ResponseAdapter {
    object AvalancheForecast : Adapter<com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.AvalancheForecast> {
        /**
         * The position of each name is the number selectName returns for that key, so the when
         * branches below depend on this order. Inserting a name means renumbering every branch
         * after it.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "dangerRating", "id")

        /**
         * Collects fields into nullable locals as keys arrive, in any order, then builds the model
         * once no further listed key remains. __typename and id are required; dangerRating stays
         * null when it is absent or JSON null. Example:
         * {"id":"f1","__typename":"AvalancheForecast"} yields dangerRating = null and the other
         * two fields set.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.AvalancheForecast {
            var __typename: String? = null
            var _dangerRating: Int? = null
            var _id: String? = null
            // The loop exits through the else branch, when selectName reports no further key from
            // RESPONSE_NAMES in this object.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _dangerRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // missingField raises an error instead of returning, so a model is never built with a
            // null required field.
            return com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.AvalancheForecast(
                __typename = __typename ?: missingField(reader, "__typename"),
                dangerRating = _dangerRating,
                id = _id ?: missingField(reader, "id")
            )
        }

        /**
         * Writes only names and values, with no braces. The caller must already have begun the
         * object, as the obj() wrapper does.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.AvalancheForecast) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("dangerRating")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.dangerRating)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    object SnowAccumulation : Adapter<com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.SnowAccumulation> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "value")

        /**
         * value is optional, so an object holding only __typename gives value = null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.SnowAccumulation {
            var __typename: String? = null
            var _value: Double? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _value = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.SnowAccumulation(
                __typename = __typename ?: missingField(reader, "__typename"),
                value = _value
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.SnowAccumulation) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("value")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    object SnowTelemetrySite : Adapter<com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.SnowTelemetrySite> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "snowAccumulation", "snowDepth", "id")

        /**
         * snowAccumulation has no nullable() wrapper, so it is not mapped to null. An absent key
         * triggers missingField, while snowDepth may be absent or null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.SnowTelemetrySite {
            var __typename: String? = null
            var _snowAccumulation: com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.SnowAccumulation? = null
            var _snowDepth: Double? = null
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj() opens and closes the nested JSON object around
                    // SnowAccumulation.fromJson, which itself reads only the keys inside it.
                    1 -> _snowAccumulation = SnowAccumulation.obj().fromJson(reader, customScalarAdapters)
                    2 -> _snowDepth = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.SnowTelemetrySite(
                __typename = __typename ?: missingField(reader, "__typename"),
                snowAccumulation = _snowAccumulation ?: missingField(reader, "snowAccumulation"),
                snowDepth = _snowDepth,
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.SnowTelemetrySite) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("snowAccumulation")
            // Uses the same obj() wrapper as on read, so the nested value gets its own braces.
            SnowAccumulation.obj().toJson(writer, customScalarAdapters, value.snowAccumulation)
            writer.name("snowDepth")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.snowDepth)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    object ZonesConnection : Adapter<com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.ZonesConnection> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "count")

        /**
         * count is optional, so a connection without it, or with a JSON null, gives count = null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.ZonesConnection {
            var __typename: String? = null
            var _count: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _count = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.ZonesConnection(
                __typename = __typename ?: missingField(reader, "__typename"),
                count = _count
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.ZonesConnection) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("count")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.count)
        }
    }

    object SkiTourRegionPreviewModel : Adapter<com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "avalancheForecasts", "name", "snowTelemetrySites", "zonesConnection")

        /**
         * Of the six keys, only __typename and id are required. The two lists and zonesConnection
         * accept JSON null through nullable(), and absent keys also leave them null. Example:
         * {"__typename":"SkiTourRegion","id":"r1","avalancheForecasts":null} gives
         * avalancheForecasts, name, snowTelemetrySites and zonesConnection all null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel {
            var __typename: String? = null
            var _id: String? = null
            var _avalancheForecasts: List<com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.AvalancheForecast>? = null
            var _name: String? = null
            var _snowTelemetrySites: List<com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.SnowTelemetrySite>? = null
            var _zonesConnection: com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel.ZonesConnection? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // The chain reads from the outside in. nullable() accepts null for the whole
                    // array, list() reads each element, and obj() wraps each element object. With
                    // no nullable() inside list(), a single element is not read as null.
                    2 -> _avalancheForecasts = AvalancheForecast.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _snowTelemetrySites = SnowTelemetrySite.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    // Here nullable() wraps obj() directly, so a null connection object is allowed
                    // and no list is involved.
                    5 -> _zonesConnection = ZonesConnection.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                avalancheForecasts = _avalancheForecasts,
                name = _name,
                snowTelemetrySites = _snowTelemetrySites,
                zonesConnection = _zonesConnection
            )
        }

        /**
         * Writes every key even when its value is null, so nullable fields appear as JSON null
         * rather than being left out. Keys follow RESPONSE_NAMES order.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.SkiTourRegionPreviewModel) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("avalancheForecasts")
            AvalancheForecast.obj().list().nullable().toJson(writer, customScalarAdapters, value.avalancheForecasts)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("snowTelemetrySites")
            SnowTelemetrySite.obj().list().nullable().toJson(writer, customScalarAdapters, value.snowTelemetrySites)
            writer.name("zonesConnection")
            ZonesConnection.obj().nullable().toJson(writer, customScalarAdapters, value.zonesConnection)
        }
    }
}

