/*
 * Converts OffroadRoutesByAmenityQuery response JSON to and from its Kotlin model. Data reads the
 * offroadRoutes array, and OffroadRoute reads each element's __typename and optional richPlace.
 * RichPlace reads __typename, then rewinds the same object so the RichContentPlacePreview fragment
 * adapter can read its own fields from it. That second pass needs the object buffered, which is
 * why richPlace is read through obj(true) while the outer levels use plain obj(). On output, the
 * fragment's fields go into the same JSON object as __typename, not into a nested one.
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
import com.galrotra.supergraph.OffroadRoutesByAmenityQuery
import com.galrotra.supergraph.fragment.RichContentPlacePreviewImpl_ResponseAdapter

object OffroadRoutesByAmenityQuery_ResponseAdapter {
    object RichPlace : Adapter<com.galrotra.supergraph.OffroadRoutesByAmenityQuery.RichPlace> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.OffroadRoutesByAmenityQuery.RichPlace {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // rewind() returns the reader to the start of this object so the fragment adapter sees
            // every key, including the ones the loop above skipped; it depends on OffroadRoute
            // having buffered the object with obj(true).
            reader.rewind()
            val _richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.OffroadRoutesByAmenityQuery.RichPlace(
                __typename = __typename ?: missingField(reader, "__typename"),
                richContentPlacePreview = _richContentPlacePreview
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.OffroadRoutesByAmenityQuery.RichPlace) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No writer.name comes before this call: the fragment writes its keys into the current
            // object alongside __typename.
            RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
        }
    }

    object OffroadRoute : Adapter<com.galrotra.supergraph.OffroadRoutesByAmenityQuery.OffroadRoute> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "richPlace")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.OffroadRoutesByAmenityQuery.OffroadRoute {
            var __typename: String? = null
            var _richPlace: com.galrotra.supergraph.OffroadRoutesByAmenityQuery.RichPlace? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the richPlace object so that RichPlace.fromJson can rewind
                    // it, and nullable() lets a JSON null produce a null richPlace instead of an
                    // error.
                    1 -> _richPlace = RichPlace.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename is required here; a missing or null richPlace just leaves the
            // property null.
            return com.galrotra.supergraph.OffroadRoutesByAmenityQuery.OffroadRoute(
                __typename = __typename ?: missingField(reader, "__typename"),
                richPlace = _richPlace
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.OffroadRoutesByAmenityQuery.OffroadRoute) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("richPlace")
            RichPlace.obj(true).nullable().toJson(writer, customScalarAdapters, value.richPlace)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.OffroadRoutesByAmenityQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("offroadRoutes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.OffroadRoutesByAmenityQuery.Data {
            var _offroadRoutes: List<com.galrotra.supergraph.OffroadRoutesByAmenityQuery.OffroadRoute>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Route elements need no buffering because OffroadRoute never rewinds, so each
                    // one is decoded in a single pass.
                    0 -> _offroadRoutes = OffroadRoute.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // An absent offroadRoutes key reaches missingField, while an empty array is accepted
            // as an empty list.
            return com.galrotra.supergraph.OffroadRoutesByAmenityQuery.Data(
                offroadRoutes = _offroadRoutes ?: missingField(reader, "offroadRoutes")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.OffroadRoutesByAmenityQuery.Data) {
            writer.name("offroadRoutes")
            OffroadRoute.obj().list().toJson(writer, customScalarAdapters, value.offroadRoutes)
        }
    }
}

