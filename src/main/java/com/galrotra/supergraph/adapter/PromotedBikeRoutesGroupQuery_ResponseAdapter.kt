/*
 * Maps the response of PromotedBikeRoutesGroupQuery between JSON and Kotlin objects through three
 * nested Apollo adapters. Data reads the required bikeRoutes array, and BikeRoute reads __typename
 * and an optional richPlace for each element. RichPlace takes __typename and then rewinds, so the
 * RichContentPlacePreview fragment adapter can read the same object from its start. Only RichPlace
 * reads its object twice, so only it is wrapped with obj(true), which buffers that object;
 * BikeRoute elements are read in one pass with plain obj(). toJson walks the same tree and writes
 * fields in the order listed in each RESPONSE_NAMES.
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
import com.galrotra.supergraph.PromotedBikeRoutesGroupQuery
import com.galrotra.supergraph.fragment.RichContentPlacePreviewImpl_ResponseAdapter

object PromotedBikeRoutesGroupQuery_ResponseAdapter {
    object RichPlace : Adapter<com.galrotra.supergraph.PromotedBikeRoutesGroupQuery.RichPlace> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.PromotedBikeRoutesGroupQuery.RichPlace {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // rewind goes back to the first field of this buffered object. The fragment adapter
            // then reads every field it selects, including ones this loop never looked at.
            reader.rewind()
            val _richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.PromotedBikeRoutesGroupQuery.RichPlace(
                __typename = __typename ?: missingField(reader, "__typename"),
                richContentPlacePreview = _richContentPlacePreview
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.PromotedBikeRoutesGroupQuery.RichPlace) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields are written into the RichPlace object directly after
            // __typename, without a name of their own.
            RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
        }
    }

    object BikeRoute : Adapter<com.galrotra.supergraph.PromotedBikeRoutesGroupQuery.BikeRoute> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "richPlace")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.PromotedBikeRoutesGroupQuery.BikeRoute {
            var __typename: String? = null
            var _richPlace: com.galrotra.supergraph.PromotedBikeRoutesGroupQuery.RichPlace? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() turns a JSON null into a null richPlace. A missing key also
                    // leaves it null, since nothing here calls missingField for it.
                    1 -> _richPlace = RichPlace.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename is enforced: without it, missingField throws out of fromJson.
            return com.galrotra.supergraph.PromotedBikeRoutesGroupQuery.BikeRoute(
                __typename = __typename ?: missingField(reader, "__typename"),
                richPlace = _richPlace
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.PromotedBikeRoutesGroupQuery.BikeRoute) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("richPlace")
            // Writes richPlace as a nested object, or as JSON null when the value is null.
            RichPlace.obj(true).nullable().toJson(writer, customScalarAdapters, value.richPlace)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.PromotedBikeRoutesGroupQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("bikeRoutes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.PromotedBikeRoutesGroupQuery.Data {
            var _bikeRoutes: List<com.galrotra.supergraph.PromotedBikeRoutesGroupQuery.BikeRoute>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Plain obj() is enough here because BikeRoute never rewinds. A missing
                    // bikeRoutes key makes missingField throw, while an empty array yields an
                    // empty list.
                    0 -> _bikeRoutes = BikeRoute.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.PromotedBikeRoutesGroupQuery.Data(
                bikeRoutes = _bikeRoutes ?: missingField(reader, "bikeRoutes")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.PromotedBikeRoutesGroupQuery.Data) {
            writer.name("bikeRoutes")
            BikeRoute.obj().list().toJson(writer, customScalarAdapters, value.bikeRoutes)
        }
    }
}

