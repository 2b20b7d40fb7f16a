/*
 * Converts the TrailheadBikeRoutesQueryByIdQuery response between JSON and Kotlin models, nested
 * as Data, then Trailhead, then BikeRoute. Data reads the required trailheads array, and each
 * Trailhead reads its id and an optional bikeRoutes array. Each BikeRoute reads its own __typename
 * and id, then rewinds so the RouteDetailsPreviewModel fragment adapter can read the same JSON
 * object a second time. That rewind depends on Trailhead wrapping BikeRoute with obj(true), which
 * buffers each route object; plain obj() would not allow the second read. Writing mirrors reading,
 * and the fragment's fields go into the same object after id.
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
import com.galrotra.supergraph.TrailheadBikeRoutesQueryByIdQuery
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModelImpl_ResponseAdapter

object TrailheadBikeRoutesQueryByIdQuery_ResponseAdapter {
    object BikeRoute : Adapter<com.galrotra.supergraph.TrailheadBikeRoutesQueryByIdQuery.BikeRoute> {
        /**
         * Lists only the fields this selection reads itself. Every other field of the route object
         * is left for the fragment adapter after the rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.TrailheadBikeRoutesQueryByIdQuery.BikeRoute {
            var __typename: String? = null
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Returns the reader to the start of the buffered route object, so the fragment
            // adapter sees all of its fields, including the __typename and id just read.
            reader.rewind()
            // Parsed from the whole object, so the fragment's fields need no entries in
            // RESPONSE_NAMES. It runs before the missingField checks below.
            val _routeDetailsPreviewModel = RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.TrailheadBikeRoutesQueryByIdQuery.BikeRoute(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                routeDetailsPreviewModel = _routeDetailsPreviewModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.TrailheadBikeRoutesQueryByIdQuery.BikeRoute) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            // No name is written before this call, so the fragment writes its fields straight into
            // the current route object, next to __typename and id.
            RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer, customScalarAdapters, value.routeDetailsPreviewModel)
        }
    }

    object Trailhead : Adapter<com.galrotra.supergraph.TrailheadBikeRoutesQueryByIdQuery.Trailhead> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "bikeRoutes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.TrailheadBikeRoutesQueryByIdQuery.Trailhead {
            var __typename: String? = null
            var _id: String? = null
            var _bikeRoutes: List<com.galrotra.supergraph.TrailheadBikeRoutesQueryByIdQuery.BikeRoute>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // With nullable(), a JSON null gives a null list; an absent key also leaves it
                    // null, since there is no missingField fallback. An empty array gives an empty
                    // list. obj(true) buffers each route for the rewind in BikeRoute.fromJson.
                    2 -> _bikeRoutes = BikeRoute.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.TrailheadBikeRoutesQueryByIdQuery.Trailhead(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                bikeRoutes = _bikeRoutes
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.TrailheadBikeRoutesQueryByIdQuery.Trailhead) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("bikeRoutes")
            BikeRoute.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.bikeRoutes)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.TrailheadBikeRoutesQueryByIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("trailheads")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.TrailheadBikeRoutesQueryByIdQuery.Data {
            var _trailheads: List<com.galrotra.supergraph.TrailheadBikeRoutesQueryByIdQuery.Trailhead>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // trailheads is required: a missing key reaches missingField and throws, while
                    // [] yields an empty list. Trailhead never rewinds, so obj() is unbuffered
                    // here.
                    0 -> _trailheads = Trailhead.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.TrailheadBikeRoutesQueryByIdQuery.Data(
                trailheads = _trailheads ?: missingField(reader, "trailheads")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.TrailheadBikeRoutesQueryByIdQuery.Data) {
            writer.name("trailheads")
            // Uses the same adapter chain as fromJson, so the output has the shape that fromJson
            // reads.
            Trailhead.obj().list().toJson(writer, customScalarAdapters, value.trailheads)
        }
    }
}

