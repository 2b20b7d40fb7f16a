/*
 * Converts the route-geometry-by-category response between JSON and models. Data reads a required
 * list of places, each read through Place wrapped in obj(true) so that every place object is
 * buffered. Place reads only __typename itself, then rewinds and hands the same object to the
 * RouteWithGeometry fragment adapter, which reads that fragment's fields. On writing, __typename
 * and the fragment's fields go into one flat object.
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
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.RouteGeometryByCategoryQuery
import com.galrotra.supergraph.fragment.RouteWithGeometryImpl_ResponseAdapter

object RouteGeometryByCategoryQuery_ResponseAdapter {
    /**
     * The only field named here is __typename; the place's other data lives in the fragment model
     * held in routeWithGeometry.
     */
    object Place : Adapter<com.galrotra.supergraph.RouteGeometryByCategoryQuery.Place> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.RouteGeometryByCategoryQuery.Place {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment has no type condition, so the rewind and fragment read happen for every
            // place. This relies on the buffering that Data sets up with obj(true).
            reader.rewind()
            val _routeWithGeometry = RouteWithGeometryImpl_ResponseAdapter.RouteWithGeometry.fromJson(reader, customScalarAdapters)

            // routeWithGeometry is never null here, since the fragment adapter's result is used
            // directly; only a missing __typename makes missingField throw.
            return com.galrotra.supergraph.RouteGeometryByCategoryQuery.Place(
                __typename = __typename ?: missingField(reader, "__typename"),
                routeWithGeometry = _routeWithGeometry
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.RouteGeometryByCategoryQuery.Place) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment writes its fields right after __typename without opening a new object,
            // giving the flat shape that the reader expects.
            RouteWithGeometryImpl_ResponseAdapter.RouteWithGeometry.toJson(writer, customScalarAdapters, value.routeWithGeometry)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.RouteGeometryByCategoryQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("places")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.RouteGeometryByCategoryQuery.Data {
            var _places: List<com.galrotra.supergraph.RouteGeometryByCategoryQuery.Place>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Neither the list nor its elements are wrapped in nullable(), so a JSON null
                    // is not turned into null at either level. A missing places key reaches
                    // missingField below and throws.
                    0 -> _places = Place.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.RouteGeometryByCategoryQuery.Data(
                places = _places ?: missingField(reader, "places")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.RouteGeometryByCategoryQuery.Data) {
            writer.name("places")
            // Writes places as a JSON array of buffered place objects, one per entry in order.
            Place.obj(true).list().toJson(writer, customScalarAdapters, value.places)
        }
    }
}

