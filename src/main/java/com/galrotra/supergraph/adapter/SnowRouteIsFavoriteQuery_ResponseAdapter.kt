/*
 * Parses and writes the SnowRouteIsFavoriteQuery response. Data reads the snowRoutes array and
 * passes each element to SnowRoute, which reads __typename, id and a nullable favorited flag. Each
 * toJson writes the same fields in the order its RESPONSE_NAMES lists them.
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
import com.galrotra.supergraph.SnowRouteIsFavoriteQuery

object SnowRouteIsFavoriteQuery_ResponseAdapter {
    object SnowRoute : Adapter<com.galrotra.supergraph.SnowRouteIsFavoriteQuery.SnowRoute> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "favorited")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowRouteIsFavoriteQuery.SnowRoute {
            var __typename: String? = null
            var _id: String? = null
            var _favorited: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // favorited goes through NullableBooleanAdapter, so a JSON null and an absent
                    // key both leave it null, which stays distinct from false.
                    2 -> _favorited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename and id are required: if either key never appeared, missingField raises an
            // error and no SnowRoute is built.
            return com.galrotra.supergraph.SnowRouteIsFavoriteQuery.SnowRoute(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                favorited = _favorited
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnowRouteIsFavoriteQuery.SnowRoute) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("favorited")
            // A null favorited is written as JSON null rather than omitted.
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorited)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.SnowRouteIsFavoriteQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("snowRoutes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.SnowRouteIsFavoriteQuery.Data {
            var _snowRoutes: List<com.galrotra.supergraph.SnowRouteIsFavoriteQuery.SnowRoute>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj() wraps SnowRoute and list() applies it to every array element in order,
                    // so each element must be an object, and an empty array gives an empty list.
                    0 -> _snowRoutes = SnowRoute.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // snowRoutes itself is required; a missing key fails here.
            return com.galrotra.supergraph.SnowRouteIsFavoriteQuery.Data(
                snowRoutes = _snowRoutes ?: missingField(reader, "snowRoutes")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.SnowRouteIsFavoriteQuery.Data) {
            writer.name("snowRoutes")
            SnowRoute.obj().list().toJson(writer, customScalarAdapters, value.snowRoutes)
        }
    }
}

