/*
 * Turns the lake-id query's JSON response into typed objects and writes them back out. Data reads
 * the top-level waterbodyIDs array and hands each element to WaterbodyID, which reads one object's
 * __typename and id. Each fromJson loops over the object's keys matched against RESPONSE_NAMES,
 * keeps values in locals, then builds the result, failing on absent required fields. toJson walks
 * the same structure in the order of the names list.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.FilteredLakeIdsQuery

object FilteredLakeIdsQuery_ResponseAdapter {
    object WaterbodyID : Adapter<com.galrotra.supergraph.FilteredLakeIdsQuery.WaterbodyID> {
        /**
         * Index order here drives the when branches below: position 0 is __typename, position 1 is
         * id.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.FilteredLakeIdsQuery.WaterbodyID {
            var __typename: String? = null
            var _id: String? = null
            while (true) {
                // Keys are matched by name, so JSON field order does not matter; a repeated key
                // overwrites the earlier value, and any result other than 0 or 1 ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both fields are required: if either key never appeared, missingField raises an error
            // naming it instead of building a WaterbodyID.
            return com.galrotra.supergraph.FilteredLakeIdsQuery.WaterbodyID(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.FilteredLakeIdsQuery.WaterbodyID) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.FilteredLakeIdsQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("waterbodyIDs")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.FilteredLakeIdsQuery.Data {
            var _waterbodyIDs: List<com.galrotra.supergraph.FilteredLakeIdsQuery.WaterbodyID>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The chain reads a nullable array of non-null objects: "waterbodyIDs": null
                    // yields null, while each element inside the array must be an object.
                    0 -> _waterbodyIDs = WaterbodyID.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // waterbodyIDs is optional, so an absent key also leaves null rather than reaching
            // missingField.
            return com.galrotra.supergraph.FilteredLakeIdsQuery.Data(
                waterbodyIDs = _waterbodyIDs
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.FilteredLakeIdsQuery.Data) {
            writer.name("waterbodyIDs")
            WaterbodyID.obj().list().nullable().toJson(writer, customScalarAdapters, value.waterbodyIDs)
        }
    }
}

