/*
 * Converts the data of PreviewsByCategoryQuery between JSON and its Kotlin classes using Apollo
 * Kotlin adapters. Data reads the required places array and hands each element to Place. Place
 * picks out __typename, then rewinds to the start of the same object so the
 * RichContentPlacePreview fragment adapter can read the remaining fields. Because Place reads each
 * object twice, Data wraps it with obj(true), which buffers every element. Writing follows the
 * same path, appending the fragment's fields to each Place object after __typename.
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
import com.galrotra.supergraph.PreviewsByCategoryQuery
import com.galrotra.supergraph.fragment.RichContentPlacePreviewImpl_ResponseAdapter

object PreviewsByCategoryQuery_ResponseAdapter {
    object Place : Adapter<com.galrotra.supergraph.PreviewsByCategoryQuery.Place> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.PreviewsByCategoryQuery.Place {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment adapter reads this same object again from its first field, so
            // __typename is taken here only for the Place wrapper.
            reader.rewind()
            val _richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)

            // If __typename never appeared, missingField throws, so a Place is never built without
            // one.
            return com.galrotra.supergraph.PreviewsByCategoryQuery.Place(
                __typename = __typename ?: missingField(reader, "__typename"),
                richContentPlacePreview = _richContentPlacePreview
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.PreviewsByCategoryQuery.Place) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // There is no writer.name call here because the fragment writes its own fields
            // straight into the Place object that obj() has opened.
            RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.PreviewsByCategoryQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("places")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.PreviewsByCategoryQuery.Data {
            var _places: List<com.galrotra.supergraph.PreviewsByCategoryQuery.Place>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // This reads a JSON array of objects, each buffered for Place. An empty array
                    // gives an empty list, and a missing places key ends in missingField.
                    0 -> _places = Place.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.PreviewsByCategoryQuery.Data(
                places = _places ?: missingField(reader, "places")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.PreviewsByCategoryQuery.Data) {
            writer.name("places")
            Place.obj(true).list().toJson(writer, customScalarAdapters, value.places)
        }
    }
}

