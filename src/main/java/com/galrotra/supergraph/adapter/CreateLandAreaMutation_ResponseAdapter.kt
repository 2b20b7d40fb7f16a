/*
 * Turns the JSON data of the create land area mutation into its generated classes and back. Data
 * reads the single createLandArea field and hands it to CreateLandArea through obj(), which
 * consumes the object's braces so the inner adapter only deals with field names. CreateLandArea
 * collects fields into local nullables in whatever order they arrive, then builds the result,
 * failing through missingField when __typename or id never showed up. Writing mirrors this in a
 * fixed field order, with geometry going through geometryAdapter.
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
import com.galrotra.core.supergraph.adapters.geometryAdapter
import com.galrotra.supergraph.CreateLandAreaMutation

object CreateLandAreaMutation_ResponseAdapter {
    object CreateLandArea : Adapter<com.galrotra.supergraph.CreateLandAreaMutation.CreateLandArea> {
        /**
         * Each index here is the branch number in fromJson's when, so reordering this list without
         * the branches would store values in the wrong fields.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "geometry", "permissions")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CreateLandAreaMutation.CreateLandArea {
            // Locals start null so that after the loop a null means the field never appeared, or
            // for the nullable fields was JSON null.
            var __typename: String? = null
            var _id: String? = null
            var _geometry: com.mapbox.geojson.Geometry? = null
            var _permissions: List<String>? = null
            while (true) {
                // Any result other than 0 to 3 ends the loop, and the collected values are then
                // checked and assembled.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _geometry = geometryAdapter.nullable().fromJson(reader, customScalarAdapters)
                    3 -> _permissions = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // For example, {"__typename":"T","id":"1"} yields geometry and permissions as null,
            // while a payload without "id" throws from missingField instead of returning.
            return com.galrotra.supergraph.CreateLandAreaMutation.CreateLandArea(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                geometry = _geometry,
                permissions = _permissions
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CreateLandAreaMutation.CreateLandArea) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("geometry")
            geometryAdapter.nullable().toJson(writer, customScalarAdapters, value.geometry)
            writer.name("permissions")
            // Nulls are not skipped when writing: a null geometry or permissions still produces
            // its key with a JSON null value.
            StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.permissions)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.CreateLandAreaMutation.Data> {
        val RESPONSE_NAMES: List<String> = listOf("createLandArea")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.CreateLandAreaMutation.Data {
            var _createLandArea: com.galrotra.supergraph.CreateLandAreaMutation.CreateLandArea? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> _createLandArea = CreateLandArea.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.CreateLandAreaMutation.Data(
                createLandArea = _createLandArea ?: missingField(reader, "createLandArea")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.CreateLandAreaMutation.Data) {
            writer.name("createLandArea")
            CreateLandArea.obj().toJson(writer, customScalarAdapters, value.createLandArea)
        }
    }
}

