/*
 * Converts the TrailheadHikeRoutesQueryByIdQuery response between JSON and Kotlin models, from
 * Data through each Trailhead down to its HikeRoute elements. Data requires the trailheads array,
 * and each Trailhead requires __typename and id and may carry a null or missing hikeRoutes list.
 * Each HikeRoute reads __typename and id itself, then rewinds the reader so
 * RouteDetailsPreviewModelImpl_ResponseAdapter parses the same object into the route's fragment
 * model. The rewind relies on Trailhead reading hike routes through obj(true), which buffers every
 * route object. toJson reverses the path, and the fragment writes its fields into the route object
 * after id.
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
import com.galrotra.supergraph.TrailheadHikeRoutesQueryByIdQuery
import com.galrotra.supergraph.fragment.RouteDetailsPreviewModelImpl_ResponseAdapter

object TrailheadHikeRoutesQueryByIdQuery_ResponseAdapter {
    object HikeRoute : Adapter<com.galrotra.supergraph.TrailheadHikeRoutesQueryByIdQuery.HikeRoute> {
        /**
         * Holds only the route's own fields. Everything else in the object is read by the fragment
         * after the rewind, so fragment fields need no branch here.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.TrailheadHikeRoutesQueryByIdQuery.HikeRoute {
            var __typename: String? = null
            var _id: String? = null
            // Fields are matched in any order, and the loop stops at the first result that is
            // neither 0 nor 1.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The loop has already consumed the object, so the reader must go back; this is
            // possible only because the route was buffered upstream by obj(true).
            reader.rewind()
            // The fragment is parsed before the missingField checks below, so it is read even for
            // a route that then fails for lacking an id.
            val _routeDetailsPreviewModel = RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.TrailheadHikeRoutesQueryByIdQuery.HikeRoute(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                routeDetailsPreviewModel = _routeDetailsPreviewModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.TrailheadHikeRoutesQueryByIdQuery.HikeRoute) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            // Called without writer.name, so the fragment's fields land in the route object itself
            // rather than under a nested key.
            RouteDetailsPreviewModelImpl_ResponseAdapter.RouteDetailsPreviewModel.toJson(writer, customScalarAdapters, value.routeDetailsPreviewModel)
        }
    }

    object Trailhead : Adapter<com.galrotra.supergraph.TrailheadHikeRoutesQueryByIdQuery.Trailhead> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "hikeRoutes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.TrailheadHikeRoutesQueryByIdQuery.Trailhead {
            var __typename: String? = null
            var _id: String? = null
            var _hikeRoutes: List<com.galrotra.supergraph.TrailheadHikeRoutesQueryByIdQuery.HikeRoute>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // A null or absent hikeRoutes leaves a null list, and [] leaves an empty one.
                    // obj(true) buffers each route so HikeRoute.fromJson can rewind.
                    2 -> _hikeRoutes = HikeRoute.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // __typename and id are required and throw through missingField when absent;
            // hikeRoutes is passed on as read.
            return com.galrotra.supergraph.TrailheadHikeRoutesQueryByIdQuery.Trailhead(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                hikeRoutes = _hikeRoutes
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.TrailheadHikeRoutesQueryByIdQuery.Trailhead) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("hikeRoutes")
            HikeRoute.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.hikeRoutes)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.TrailheadHikeRoutesQueryByIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("trailheads")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.TrailheadHikeRoutesQueryByIdQuery.Data {
            var _trailheads: List<com.galrotra.supergraph.TrailheadHikeRoutesQueryByIdQuery.Trailhead>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Unbuffered obj() is enough for trailheads because Trailhead.fromJson never
                    // rewinds. A missing trailheads key throws below.
                    0 -> _trailheads = Trailhead.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.TrailheadHikeRoutesQueryByIdQuery.Data(
                trailheads = _trailheads ?: missingField(reader, "trailheads")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.TrailheadHikeRoutesQueryByIdQuery.Data) {
            writer.name("trailheads")
            Trailhead.obj().list().toJson(writer, customScalarAdapters, value.trailheads)
        }
    }
}

