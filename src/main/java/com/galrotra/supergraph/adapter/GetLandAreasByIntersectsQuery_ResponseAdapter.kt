/*
 * Parses the land-areas-by-geometry query: Data requires landAreasByGeometry, which holds an
 * optional list of intersects, each with an optional key and an optional list of land areas
 * carrying __typename and id. Every fromJson loops over the object's keys, keeps matched values in
 * locals and only afterwards applies missingField to the required ones, so key order in the JSON
 * does not matter. Both list levels allow null for the list itself and for each element. toJson
 * writes the same fields back in RESPONSE_NAMES order using the same adapter chains, so read and
 * write agree on nullability.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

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
import com.galrotra.supergraph.GetLandAreasByIntersectsQuery

object GetLandAreasByIntersectsQuery_ResponseAdapter {
    object LandArea : Adapter<com.galrotra.supergraph.GetLandAreasByIntersectsQuery.LandArea> {
        /**
         * Positions in this list are the when branch numbers: 0 is __typename, 1 is id.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetLandAreasByIntersectsQuery.LandArea {
            var __typename: String? = null
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Both fields are required, so an element missing id raises missingField even though
            // an element itself may be null in the list.
            return com.galrotra.supergraph.GetLandAreasByIntersectsQuery.LandArea(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetLandAreasByIntersectsQuery.LandArea) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    object Intersect : Adapter<com.galrotra.supergraph.GetLandAreasByIntersectsQuery.Intersect> {
        /**
         * Index 2 is landAreas; keep the order in step with the branches below.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "key", "landAreas")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetLandAreasByIntersectsQuery.Intersect {
            var __typename: String? = null
            var _key: String? = null
            var _landAreas: List<com.galrotra.supergraph.GetLandAreasByIntersectsQuery.LandArea?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // key takes a null or absent value alike and stays null.
                    1 -> _key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // Read the chain from the inside out: obj() reads one land area object,
                    // nullable() lets an element be null, list() reads the array, and the last
                    // nullable() lets the whole array be null. Example:
                    // [{"__typename":"LandArea","id":"a"}, null] gives a two-element list whose
                    // second entry is null.
                    2 -> _landAreas = LandArea.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename is checked with missingField; key and landAreas pass through as null
            // when absent.
            return com.galrotra.supergraph.GetLandAreasByIntersectsQuery.Intersect(
                __typename = __typename ?: missingField(reader, "__typename"),
                key = _key,
                landAreas = _landAreas
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetLandAreasByIntersectsQuery.Intersect) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("key")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
            writer.name("landAreas")
            // The same chain writes the list back, emitting null entries as JSON null.
            LandArea.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.landAreas)
        }
    }

    object LandAreasByGeometry : Adapter<com.galrotra.supergraph.GetLandAreasByIntersectsQuery.LandAreasByGeometry> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "intersects")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetLandAreasByIntersectsQuery.LandAreasByGeometry {
            var __typename: String? = null
            var _intersects: List<com.galrotra.supergraph.GetLandAreasByIntersectsQuery.Intersect?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Same nullable-list-of-nullable-objects chain as landAreas, one level up.
                    1 -> _intersects = Intersect.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // intersects may be null, as when its key is missing, while __typename is still
            // required.
            return com.galrotra.supergraph.GetLandAreasByIntersectsQuery.LandAreasByGeometry(
                __typename = __typename ?: missingField(reader, "__typename"),
                intersects = _intersects
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetLandAreasByIntersectsQuery.LandAreasByGeometry) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("intersects")
            Intersect.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.intersects)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.GetLandAreasByIntersectsQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("landAreasByGeometry")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.GetLandAreasByIntersectsQuery.Data {
            var _landAreasByGeometry: com.galrotra.supergraph.GetLandAreasByIntersectsQuery.LandAreasByGeometry? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Unlike the inner lists, this object has no nullable() wrapper, so a JSON
                    // null here is not accepted and an absent key reaches missingField below.
                    0 -> _landAreasByGeometry = LandAreasByGeometry.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Data therefore always holds a LandAreasByGeometry; its intersects list is where
            // nulls can appear.
            return com.galrotra.supergraph.GetLandAreasByIntersectsQuery.Data(
                landAreasByGeometry = _landAreasByGeometry ?: missingField(reader, "landAreasByGeometry")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.GetLandAreasByIntersectsQuery.Data) {
            writer.name("landAreasByGeometry")
            // Writing uses the non-nullable object adapter, matching the required field on read.
            LandAreasByGeometry.obj().toJson(writer, customScalarAdapters, value.landAreasByGeometry)
        }
    }
}

