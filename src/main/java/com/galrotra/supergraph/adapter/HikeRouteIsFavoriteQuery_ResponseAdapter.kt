/*
 * Reads and writes the response of HikeRouteIsFavoriteQuery. Data holds a required list of
 * HikeRoute objects. Each HikeRoute carries __typename, id and a nullable favorited flag. Fields
 * are gathered by name into locals and checked only when the model is built. A missing required
 * value makes missingField throw.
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
import com.galrotra.supergraph.HikeRouteIsFavoriteQuery

object HikeRouteIsFavoriteQuery_ResponseAdapter {
    /**
     * One hike route entry. __typename and id are required, while favorited may be true, false or
     * null.
     */
    object HikeRoute : Adapter<com.galrotra.supergraph.HikeRouteIsFavoriteQuery.HikeRoute> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "favorited")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRouteIsFavoriteQuery.HikeRoute {
            var __typename: String? = null
            var _id: String? = null
            var _favorited: Boolean? = null
            // The loop reads keys in any order. It stops when selectName gives an index without a
            // branch.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // A JSON null or an absent favorited key both leave the value null, so null
                    // does not mean false here.
                    2 -> _favorited = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename and id go through missingField, so favorited never raises an error.
            return com.galrotra.supergraph.HikeRouteIsFavoriteQuery.HikeRoute(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                favorited = _favorited
            )
        }

        /**
         * Always writes all three keys. A null favorited is written as JSON null rather than left
         * out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRouteIsFavoriteQuery.HikeRoute) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("favorited")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.favorited)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.HikeRouteIsFavoriteQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("hikeRoutes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRouteIsFavoriteQuery.Data {
            var _hikeRoutes: List<com.galrotra.supergraph.HikeRouteIsFavoriteQuery.HikeRoute>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Elements are not nullable, so a null entry inside the array fails in the
                    // object adapter. An empty array gives an empty list.
                    0 -> _hikeRoutes = HikeRoute.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An absent or null hikeRoutes key throws, while an empty list is accepted.
            return com.galrotra.supergraph.HikeRouteIsFavoriteQuery.Data(
                hikeRoutes = _hikeRoutes ?: missingField(reader, "hikeRoutes")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRouteIsFavoriteQuery.Data) {
            writer.name("hikeRoutes")
            HikeRoute.obj().list().toJson(writer, customScalarAdapters, value.hikeRoutes)
        }
    }
}

