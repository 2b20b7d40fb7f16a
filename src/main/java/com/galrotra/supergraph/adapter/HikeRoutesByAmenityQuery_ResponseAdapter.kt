/*
 * Converts the HikeRoutesByAmenityQuery response between JSON and its model objects: Data holds a
 * list of HikeRoute, and each HikeRoute holds an optional RichPlace. Data.fromJson drives the
 * parse by handing each hikeRoutes entry to HikeRoute, which hands its richPlace object to
 * RichPlace. RichPlace reads __typename, then rewinds and lets the RichContentPlacePreview
 * fragment adapter read the same object again. For that reason HikeRoute wraps it with obj(true).
 * toJson walks the same path in the same order, writing each field name before its value.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.fragment.RichContentPlacePreviewImpl_ResponseAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.galrotra.supergraph.HikeRoutesByAmenityQuery

object HikeRoutesByAmenityQuery_ResponseAdapter {

    /**
     * Reads a place object once for its __typename and a second time, from the start, for the
     * fragment fields. The fragment result is stored whole, alongside the typename.
     */
    object RichPlace : Adapter<com.galrotra.supergraph.HikeRoutesByAmenityQuery.RichPlace> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRoutesByAmenityQuery.RichPlace {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The loop has consumed the object's fields, so rewinding returns to its start and the
            // fragment adapter sees every field, including ones this loop skipped. This needs a
            // buffered reader, which obj(true) in HikeRoute supplies.
            reader.rewind()
            val _richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)

            // A response without __typename makes missingField throw instead of building a
            // RichPlace.
            return com.galrotra.supergraph.HikeRoutesByAmenityQuery.RichPlace(
                __typename = __typename ?: missingField(reader, "__typename"),
                richContentPlacePreview = _richContentPlacePreview
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRoutesByAmenityQuery.RichPlace) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment writes its fields without a name of their own, straight into the same
            // JSON object after __typename.
            RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
        }
    }

    object HikeRoute : Adapter<com.galrotra.supergraph.HikeRoutesByAmenityQuery.HikeRoute> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "richPlace")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRoutesByAmenityQuery.HikeRoute {
            var __typename: String? = null
            var _richPlace: com.galrotra.supergraph.HikeRoutesByAmenityQuery.RichPlace? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // richPlace may be JSON null, which gives null. obj(true) buffers the object
                    // so that RichPlace's rewind can replay it.
                    1 -> _richPlace = RichPlace.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.HikeRoutesByAmenityQuery.HikeRoute(
                __typename = __typename ?: missingField(reader, "__typename"),
                richPlace = _richPlace
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRoutesByAmenityQuery.HikeRoute) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("richPlace")
            RichPlace.obj(true).nullable().toJson(writer, customScalarAdapters, value.richPlace)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.HikeRoutesByAmenityQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("hikeRoutes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.HikeRoutesByAmenityQuery.Data {
            var _hikeRoutes: List<com.galrotra.supergraph.HikeRoutesByAmenityQuery.HikeRoute>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Each array element becomes one HikeRoute. HikeRoute is not wrapped in
                    // nullable(), so the elements are read as required objects.
                    0 -> _hikeRoutes = HikeRoute.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // hikeRoutes is required: if the key never appeared, _hikeRoutes stays null and
            // missingField throws.
            return com.galrotra.supergraph.HikeRoutesByAmenityQuery.Data(
                hikeRoutes = _hikeRoutes ?: missingField(reader, "hikeRoutes")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.HikeRoutesByAmenityQuery.Data) {
            writer.name("hikeRoutes")
            HikeRoute.obj().list().toJson(writer, customScalarAdapters, value.hikeRoutes)
        }
    }
}

