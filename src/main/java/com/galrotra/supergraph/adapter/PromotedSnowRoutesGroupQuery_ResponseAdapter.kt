/*
 * Converts the PromotedSnowRoutesGroupQuery response between JSON and Kotlin objects with three
 * nested Apollo adapters. Data reads the required snowRoutes array, and SnowRoute reads
 * __typename, an optional richPlace and a required id for each element. RichPlace reads __typename
 * and rewinds, so the RichContentPlacePreview fragment adapter can read the same object from its
 * first field. Because of that second pass, RichPlace is always wrapped in obj(true), which
 * buffers the object. SnowRoute and Data read in one pass with plain obj(). toJson writes the same
 * fields in RESPONSE_NAMES order, with the fragment's fields placed inside the RichPlace object.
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
import com.galrotra.supergraph.PromotedSnowRoutesGroupQuery
import com.galrotra.supergraph.fragment.RichContentPlacePreviewImpl_ResponseAdapter

object PromotedSnowRoutesGroupQuery_ResponseAdapter {
    object RichPlace : Adapter<com.galrotra.supergraph.PromotedSnowRoutesGroupQuery.RichPlace> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.PromotedSnowRoutesGroupQuery.RichPlace {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment adapter starts again at this buffered object's first field, so it also
            // sees fields the loop above skipped over.
            reader.rewind()
            val _richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.PromotedSnowRoutesGroupQuery.RichPlace(
                __typename = __typename ?: missingField(reader, "__typename"),
                richContentPlacePreview = _richContentPlacePreview
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.PromotedSnowRoutesGroupQuery.RichPlace) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No name is written for the fragment: its fields join the RichPlace object right
            // after __typename.
            RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
        }
    }

    object SnowRoute : Adapter<com.galrotra.supergraph.PromotedSnowRoutesGroupQuery.SnowRoute> {
        /**
         * Each name's index here is the number selectName returns and the when branches below
         * match on.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "richPlace", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.PromotedSnowRoutesGroupQuery.SnowRoute {
            var __typename: String? = null
            var _richPlace: com.galrotra.supergraph.PromotedSnowRoutesGroupQuery.RichPlace? = null
            var _id: String? = null
            // Fields may come in any order. A repeated name overwrites the earlier value, and any
            // result outside 0 to 2 ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() maps JSON null to a null richPlace, and an absent key also leaves
                    // it null.
                    1 -> _richPlace = RichPlace.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename and id are both required: if either never appeared, missingField throws.
            // A missing richPlace alone does not throw.
            return com.galrotra.supergraph.PromotedSnowRoutesGroupQuery.SnowRoute(
                __typename = __typename ?: missingField(reader, "__typename"),
                richPlace = _richPlace,
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.PromotedSnowRoutesGroupQuery.SnowRoute) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("richPlace")
            // richPlace becomes a nested object, or JSON null when the value is null.
            RichPlace.obj(true).nullable().toJson(writer, customScalarAdapters, value.richPlace)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.PromotedSnowRoutesGroupQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("snowRoutes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.PromotedSnowRoutesGroupQuery.Data {
            var _snowRoutes: List<com.galrotra.supergraph.PromotedSnowRoutesGroupQuery.SnowRoute>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // SnowRoute never rewinds, so plain obj() is used. An empty array gives an
                    // empty list, and a missing snowRoutes key makes missingField throw.
                    0 -> _snowRoutes = SnowRoute.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.PromotedSnowRoutesGroupQuery.Data(
                snowRoutes = _snowRoutes ?: missingField(reader, "snowRoutes")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.PromotedSnowRoutesGroupQuery.Data) {
            writer.name("snowRoutes")
            SnowRoute.obj().list().toJson(writer, customScalarAdapters, value.snowRoutes)
        }
    }
}

