/*
 * Converts the JSON response of SnowmobileRouteIsFavoriteQuery to and from its model classes. Data
 * reads a snowmobileRoutes array through SnowmobileRoute.obj().list(), and each element yields its
 * __typename, id and favorited flag. Required fields throw through missingField when absent, and
 * toJson writes the same keys in the same order.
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
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.SnowmobileRouteIsFavoriteQuery

object SnowmobileRouteIsFavoriteQuery_ResponseAdapter {
    object SnowmobileRoute : Adapter<com.galrotra.supergraph.SnowmobileRouteIsFavoriteQuery.SnowmobileRoute> {
        /**
         * Indices 0, 1 and 2 here match the when branches below, so reordering the names means
         * renumbering those branches.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "favorited")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowmobileRouteIsFavoriteQuery.SnowmobileRoute {
            var __typename: String? = null
            var _id: String? = null
            var _favorited: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // favorited goes through NullableBooleanAdapter with no missingField check, so
                    // it has three states: true, false, or null when the key is absent or JSON
                    // null.
                    2 -> _favorited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename and id are required; a route object missing either one throws through
            // missingField.
            return com.galrotra.supergraph.SnowmobileRouteIsFavoriteQuery.SnowmobileRoute(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                favorited = _favorited
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnowmobileRouteIsFavoriteQuery.SnowmobileRoute) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("favorited")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorited)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.SnowmobileRouteIsFavoriteQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("snowmobileRoutes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowmobileRouteIsFavoriteQuery.Data {
            var _snowmobileRoutes: List<com.galrotra.supergraph.SnowmobileRouteIsFavoriteQuery.SnowmobileRoute>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // list() expects a JSON array of route objects, each of which must be
                    // non-null; an empty array gives an empty list.
                    0 -> _snowmobileRoutes = SnowmobileRoute.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // snowmobileRoutes is required, so a response without the key throws rather than
            // returning an empty list.
            return com.galrotra.supergraph.SnowmobileRouteIsFavoriteQuery.Data(
                snowmobileRoutes = _snowmobileRoutes ?: missingField(reader, "snowmobileRoutes")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnowmobileRouteIsFavoriteQuery.Data) {
            writer.name("snowmobileRoutes")
            SnowmobileRoute.obj().list().toJson(writer, customScalarAdapters, value.snowmobileRoutes)
        }
    }
}

