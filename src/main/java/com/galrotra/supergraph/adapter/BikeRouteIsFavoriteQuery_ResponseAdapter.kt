/*
 * Parses and re-serializes the favorite-status query's response. Data holds a bikeRoutes list
 * whose entries are nullable BikeRoute objects carrying __typename, id and an optional favorited
 * flag. Data reads the list through obj().nullable().list(), which hands each non-null element to
 * BikeRoute inside an object the wrapper has already opened. toJson mirrors fromJson field for
 * field, writing the keys in RESPONSE_NAMES order.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.BikeRouteIsFavoriteQuery

object BikeRouteIsFavoriteQuery_ResponseAdapter {
    object BikeRoute : Adapter<com.galrotra.supergraph.BikeRouteIsFavoriteQuery.BikeRoute> {
        /**
         * An entry's index in this list is what selectName returns and what the when branches
         * match. Reordering entries without renumbering the branches would store values in the
         * wrong variables.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "favorited")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.BikeRouteIsFavoriteQuery.BikeRoute {
            var __typename: String? = null
            var _id: String? = null
            var _favorited: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // favorited may be null or absent; both leave _favorited null. Unlike
                    // __typename and id, it is never passed to missingField.
                    2 -> _favorited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.BikeRouteIsFavoriteQuery.BikeRoute(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                favorited = _favorited
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.BikeRouteIsFavoriteQuery.BikeRoute) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("favorited")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorited)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.BikeRouteIsFavoriteQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("bikeRoutes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.BikeRouteIsFavoriteQuery.Data {
            var _bikeRoutes: List<com.galrotra.supergraph.BikeRouteIsFavoriteQuery.BikeRoute?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The adapter chain reads inside out: each element is an object that may be
                    // null, and the array itself is required. So [null, {...}] is accepted, while
                    // an absent bikeRoutes key ends in missingField.
                    0 -> _bikeRoutes = BikeRoute.obj().nullable().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.BikeRouteIsFavoriteQuery.Data(
                bikeRoutes = _bikeRoutes ?: missingField(reader, "bikeRoutes")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.BikeRouteIsFavoriteQuery.Data) {
            writer.name("bikeRoutes")
            BikeRoute.obj().nullable().list().toJson(writer, customScalarAdapters, value.bikeRoutes)
        }
    }
}

