/*
 * Converts the ski-routes-by-id response between JSON and the query's model classes. Data reads
 * the required trailheads list. Each Trailhead reads its typename, id and optional snowRoutes
 * list. Each SnowRoute reads its own two keys, then rewinds so the SkiTourRoutePreviewModel
 * fragment adapter can parse the same JSON object again. Writing runs the same path in reverse and
 * emits keys in a fixed order, with the fragment's keys landing in the same object as the
 * SnowRoute's own. A required key that is absent makes missingField throw instead of producing a
 * partial model.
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
import com.galrotra.supergraph.TrailheadSkiRoutesQueryByIdQuery
import com.galrotra.supergraph.fragment.SkiTourRoutePreviewModelImpl_ResponseAdapter

object TrailheadSkiRoutesQueryByIdQuery_ResponseAdapter {
    /**
     * SnowRoute keeps __typename and id itself and holds everything else as a fragment model
     * parsed from the same object.
     */
    object SnowRoute : Adapter<com.galrotra.supergraph.TrailheadSkiRoutesQueryByIdQuery.SnowRoute> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.TrailheadSkiRoutesQueryByIdQuery.SnowRoute {
            var __typename: String? = null
            var _id: String? = null
            while (true) {
                // selectName gives the position of the current key in RESPONSE_NAMES, and any
                // other result leaves the loop. After the loop the two locals hold whatever was
                // found, which may still be null.
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The rewind returns to the start of this object. It works because Trailhead reads
            // SnowRoute through obj(true), which buffers each element. Without it, the fragment
            // adapter would start after the keys already consumed.
            reader.rewind()
            val _skiTourRoutePreviewModel = SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.fromJson(reader, customScalarAdapters)

            // The fragment result is used as returned, while a missing __typename or id throws
            // through missingField.
            return com.galrotra.supergraph.TrailheadSkiRoutesQueryByIdQuery.SnowRoute(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                skiTourRoutePreviewModel = _skiTourRoutePreviewModel
            )
        }

        /**
         * No begin or end object is written here, because the obj wrapper around this adapter
         * supplies them. The fragment adapter then appends its own keys to that same object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.TrailheadSkiRoutesQueryByIdQuery.SnowRoute) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            SkiTourRoutePreviewModelImpl_ResponseAdapter.SkiTourRoutePreviewModel.toJson(writer, customScalarAdapters, value.skiTourRoutePreviewModel)
        }
    }

    /**
     * Trailhead reads its scalars directly and the nested routes through SnowRoute, with no
     * fragment or rewind of its own.
     */
    object Trailhead : Adapter<com.galrotra.supergraph.TrailheadSkiRoutesQueryByIdQuery.Trailhead> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "snowRoutes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.TrailheadSkiRoutesQueryByIdQuery.Trailhead {
            var __typename: String? = null
            var _id: String? = null
            var _snowRoutes: List<com.galrotra.supergraph.TrailheadSkiRoutesQueryByIdQuery.SnowRoute>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    // A JSON null for snowRoutes yields null. Otherwise each array element is
                    // buffered by obj(true) so that SnowRoute can rewind into it.
                    2 -> _snowRoutes = SnowRoute.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // snowRoutes has no missingField fallback, so an absent key and an explicit null both
            // end up as null.
            return com.galrotra.supergraph.TrailheadSkiRoutesQueryByIdQuery.Trailhead(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                snowRoutes = _snowRoutes
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.TrailheadSkiRoutesQueryByIdQuery.Trailhead) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("snowRoutes")
            SnowRoute.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.snowRoutes)
        }
    }

    /**
     * Data holds the top-level trailheads list, the only key this adapter reads.
     */
    object Data : Adapter<com.galrotra.supergraph.TrailheadSkiRoutesQueryByIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("trailheads")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.TrailheadSkiRoutesQueryByIdQuery.Data {
            var _trailheads: List<com.galrotra.supergraph.TrailheadSkiRoutesQueryByIdQuery.Trailhead>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Trailhead never rewinds, so its elements are read through obj() without
                    // buffering. The list itself is not wrapped in nullable().
                    0 -> _trailheads = Trailhead.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An absent trailheads key throws through missingField rather than giving an empty
            // list.
            return com.galrotra.supergraph.TrailheadSkiRoutesQueryByIdQuery.Data(
                trailheads = _trailheads ?: missingField(reader, "trailheads")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.TrailheadSkiRoutesQueryByIdQuery.Data) {
            writer.name("trailheads")
            // Written back with the same unbuffered wrapper, one object per trailhead in list
            // order.
            Trailhead.obj().list().toJson(writer, customScalarAdapters, value.trailheads)
        }
    }
}

