/*
 * Reads and writes the response of HikeRouteDetailsByIdQuery. Data holds a required hikeRoutes
 * list whose items may be null. Each non-null item is read by HikeRoute, which takes its
 * __typename and then re-reads the whole object through the HikeRouteDetailsModel fragment
 * adapter. Items are wrapped in obj(true) so each object is buffered and that re-read can rewind
 * to its start.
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
import com.galrotra.supergraph.HikeRouteDetailsByIdQuery
import com.galrotra.supergraph.fragment.HikeRouteDetailsModelImpl_ResponseAdapter

object HikeRouteDetailsByIdQuery_ResponseAdapter {
    /**
     * The fragment has no type condition here, so it is read for every item whatever its
     * __typename.
     */
    object HikeRoute : Adapter<com.galrotra.supergraph.HikeRouteDetailsByIdQuery.HikeRoute> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRouteDetailsByIdQuery.HikeRoute {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The loop left the reader after __typename. rewind goes back to the object's start so
            // the fragment adapter sees every field.
            reader.rewind()
            val _hikeRouteDetailsModel = HikeRouteDetailsModelImpl_ResponseAdapter.HikeRouteDetailsModel.fromJson(reader, customScalarAdapters)

            // __typename goes through missingField only after the fragment has already been read
            // from the object.
            return com.galrotra.supergraph.HikeRouteDetailsByIdQuery.HikeRoute(
                __typename = __typename ?: missingField(reader, "__typename"),
                hikeRouteDetailsModel = _hikeRouteDetailsModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRouteDetailsByIdQuery.HikeRoute) {
            // __typename is written first, then the fragment's fields go into the same JSON
            // object.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            HikeRouteDetailsModelImpl_ResponseAdapter.HikeRouteDetailsModel.toJson(writer, customScalarAdapters, value.hikeRouteDetailsModel)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.HikeRouteDetailsByIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("hikeRoutes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRouteDetailsByIdQuery.Data {
            var _hikeRoutes: List<com.galrotra.supergraph.HikeRouteDetailsByIdQuery.HikeRoute?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Example: [{...}, null] gives a two-element list whose second entry is null.
                    // A missing hikeRoutes key fails through missingField.
                    0 -> _hikeRoutes = HikeRoute.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.HikeRouteDetailsByIdQuery.Data(
                hikeRoutes = _hikeRoutes ?: missingField(reader, "hikeRoutes")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRouteDetailsByIdQuery.Data) {
            writer.name("hikeRoutes")
            HikeRoute.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.hikeRoutes)
        }
    }
}

