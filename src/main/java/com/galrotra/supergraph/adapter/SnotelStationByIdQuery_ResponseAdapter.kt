/*
 * Converts the JSON response of SnotelStationByIdQuery to and from its data classes. Data.fromJson
 * reads the required snowTelemetrySites array and passes each element to
 * SnowTelemetrySite.fromJson. That method gathers five fields by key into locals, then builds the
 * site, failing through missingField when __typename or id is absent. The toJson methods reverse
 * this and write keys in RESPONSE_NAMES order, while the obj() and list() wrappers add the object
 * braces and array brackets.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SnotelStationByIdQuery

object SnotelStationByIdQuery_ResponseAdapter {
    object SnowTelemetrySite : Adapter<com.galrotra.supergraph.SnotelStationByIdQuery.SnowTelemetrySite> {
        /**
         * Here name comes before siteNumber, so the indices differ from the other station queries.
         * Branch 2 reads name and branch 3 reads siteNumber, and this list and the when must
         * change together.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "siteNumber", "stationId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnotelStationByIdQuery.SnowTelemetrySite {
            var __typename: String? = null
            var _id: String? = null
            var _name: String? = null
            var _siteNumber: Int? = null
            var _stationId: String? = null
            // Each key is matched by name wherever it appears in the object, and a repeated key
            // replaces the earlier value. The loop exits at the first index the when has no branch
            // for.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _siteNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _stationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // siteNumber, name and stationId may each be absent and then stay null. A response
            // holding only __typename and id still builds a site.
            return com.galrotra.supergraph.SnotelStationByIdQuery.SnowTelemetrySite(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                name = _name,
                siteNumber = _siteNumber,
                stationId = _stationId
            )
        }

        /**
         * Emits every key, including null optional ones, in the same order as RESPONSE_NAMES.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnotelStationByIdQuery.SnowTelemetrySite) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("siteNumber")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.siteNumber)
            writer.name("stationId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.stationId)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.SnotelStationByIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("snowTelemetrySites")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnotelStationByIdQuery.Data {
            var _snowTelemetrySites: List<com.galrotra.supergraph.SnotelStationByIdQuery.SnowTelemetrySite>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() reads each array element as a SnowTelemetrySite object and list()
                    // collects them. An empty array gives an empty list.
                    0 -> _snowTelemetrySites = SnowTelemetrySite.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The read fails when the response has no snowTelemetrySites key at all.
            return com.galrotra.supergraph.SnotelStationByIdQuery.Data(
                snowTelemetrySites = _snowTelemetrySites ?: missingField(reader, "snowTelemetrySites")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnotelStationByIdQuery.Data) {
            writer.name("snowTelemetrySites")
            SnowTelemetrySite.obj().list().toJson(writer, customScalarAdapters, value.snowTelemetrySites)
        }
    }
}

