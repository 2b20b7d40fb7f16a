/*
 * Converts the JSON response of SnotelGraphIdFromStationIdQuery to and from its data classes.
 * Data.fromJson reads the snowTelemetrySites array and hands each element to
 * SnowTelemetrySite.fromJson, which collects fields by key into local variables before it builds
 * the site. When __typename or id never appeared, it fails through missingField. The toJson
 * methods walk the same shape back out, inside objects whose braces come from the obj() wrapper.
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
import com.galrotra.supergraph.SnotelGraphIdFromStationIdQuery

object SnotelGraphIdFromStationIdQuery_ResponseAdapter {
    object SnowTelemetrySite : Adapter<com.galrotra.supergraph.SnotelGraphIdFromStationIdQuery.SnowTelemetrySite> {
        /**
         * selectName returns a key's position in this list, so the when branches below depend on
         * this exact order. Inserting a name here shifts every later branch index.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "siteNumber", "name", "stationId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnotelGraphIdFromStationIdQuery.SnowTelemetrySite {
            var __typename: String? = null
            var _id: String? = null
            var _siteNumber: Int? = null
            var _name: String? = null
            var _stationId: String? = null
            // Keys may arrive in any order because each is matched by name. A repeated key
            // overwrites the earlier value, and the loop stops at the first index the when does
            // not handle.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _siteNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _stationId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename and id are required. siteNumber, name and stationId stay null when
            // their keys are absent, so {"__typename":"SnowTelemetrySite","id":"a"} yields a site
            // with three null fields.
            return com.galrotra.supergraph.SnotelGraphIdFromStationIdQuery.SnowTelemetrySite(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                siteNumber = _siteNumber,
                name = _name,
                stationId = _stationId
            )
        }

        /**
         * Writes all five keys, nulls included, with no begin or end object calls; the enclosing
         * obj() adapter supplies the braces.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnotelGraphIdFromStationIdQuery.SnowTelemetrySite) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("siteNumber")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.siteNumber)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("stationId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.stationId)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.SnotelGraphIdFromStationIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("snowTelemetrySites")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnotelGraphIdFromStationIdQuery.Data {
            var _snowTelemetrySites: List<com.galrotra.supergraph.SnotelGraphIdFromStationIdQuery.SnowTelemetrySite>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list() reads the array and obj() wraps each element in its object braces.
                    // Because neither wrapper is nullable, the list type holds no null sites.
                    0 -> _snowTelemetrySites = SnowTelemetrySite.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A response without snowTelemetrySites fails here, while an empty array simply gives
            // an empty list.
            return com.galrotra.supergraph.SnotelGraphIdFromStationIdQuery.Data(
                snowTelemetrySites = _snowTelemetrySites ?: missingField(reader, "snowTelemetrySites")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnotelGraphIdFromStationIdQuery.Data) {
            writer.name("snowTelemetrySites")
            SnowTelemetrySite.obj().list().toJson(writer, customScalarAdapters, value.snowTelemetrySites)
        }
    }
}

