/*
 * Maps the JSON response of BikeRouteDetailsByIdQuery to its Kotlin model and back. Data holds a
 * required list whose elements may be null, and each BikeRoute reads its __typename, rewinds, and
 * lets the BikeRouteDetailsModel fragment adapter read the same object again. That rewind is why
 * list elements are parsed through obj(true), which buffers each object before it is read.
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
import com.galrotra.supergraph.BikeRouteDetailsByIdQuery
import com.galrotra.supergraph.fragment.BikeRouteDetailsModelImpl_ResponseAdapter

object BikeRouteDetailsByIdQuery_ResponseAdapter {
    object BikeRoute : Adapter<com.galrotra.supergraph.BikeRouteDetailsByIdQuery.BikeRoute> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.BikeRouteDetailsByIdQuery.BikeRoute {
            var __typename: String? = null
            // Any selectName result other than 0, such as at the end of the object, ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Returns to the start of the buffered object so the fragment also sees __typename and
            // every other field.
            reader.rewind()
            val _bikeRouteDetailsModel = BikeRouteDetailsModelImpl_ResponseAdapter.BikeRouteDetailsModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.BikeRouteDetailsByIdQuery.BikeRoute(
                __typename = __typename ?: missingField(reader, "__typename"),
                bikeRouteDetailsModel = _bikeRouteDetailsModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.BikeRouteDetailsByIdQuery.BikeRoute) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go into the same JSON object as __typename.
            BikeRouteDetailsModelImpl_ResponseAdapter.BikeRouteDetailsModel.toJson(writer, customScalarAdapters, value.bikeRouteDetailsModel)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.BikeRouteDetailsByIdQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("bikeRoutes")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.BikeRouteDetailsByIdQuery.Data {
            // Elements are nullable: a JSON null inside the array becomes a null entry rather than
            // an error.
            var _bikeRoutes: List<com.galrotra.supergraph.BikeRouteDetailsByIdQuery.BikeRoute?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Built inside out: obj(true) buffers and reads one object, nullable() lets an
                    // element be null, list() reads the array; for example [{...}, null] gives a
                    // two-element list with a null second entry.
                    0 -> _bikeRoutes = BikeRoute.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The array itself is required: an absent bikeRoutes throws through missingField,
            // while an empty array gives an empty list.
            return com.galrotra.supergraph.BikeRouteDetailsByIdQuery.Data(
                bikeRoutes = _bikeRoutes ?: missingField(reader, "bikeRoutes")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.BikeRouteDetailsByIdQuery.Data) {
            writer.name("bikeRoutes")
            BikeRoute.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.bikeRoutes)
        }
    }
}

