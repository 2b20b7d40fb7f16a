/*
 * Parses the category query's response: a required list of nullable places, where each place's
 * fields come from a shared fragment adapter rather than from this file. Place reads only
 * __typename, then rewinds the reader to the start of the same object and lets
 * RichContentPlaceModelImpl_ResponseAdapter_RichContentPlaceModel read it again for the fragment's
 * fields. Data wraps Place with obj(true) so each place object is buffered and that rewind is
 * possible.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.adapter

import com.galrotra.supergraph.fragment.RichContentPlaceModelImpl_ResponseAdapter_RichContentPlaceModel
import com.galrotra.supergraph.fragment.RichContentPlaceModel
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.ByCategoryQuery
import com.galrotra.supergraph.fragment.RichContentPlaceModelImpl_ResponseAdapter

object ByCategoryQuery_ResponseAdapter {
    object Place : Adapter<com.galrotra.supergraph.ByCategoryQuery.Place> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.ByCategoryQuery.Place {
            var __typename: String? = null
            // Only __typename is taken in this pass. Any branch other than 0 ends the loop, and
            // the fragment adapter reads the object afresh after the rewind.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Without this rewind, the fragment adapter would continue from where this loop
            // stopped and could miss fields that appeared before __typename in the JSON.
            reader.rewind()
            val _richContentPlaceModel = RichContentPlaceModelImpl_ResponseAdapter_RichContentPlaceModel.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.ByCategoryQuery.Place(
                __typename = __typename ?: missingField(reader, "__typename"),
                richContentPlaceModel = _richContentPlaceModel
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.ByCategoryQuery.Place) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment fields are written flat into the same object after __typename, with no key
            // of their own, matching how fromJson read them.
            RichContentPlaceModelImpl_ResponseAdapter_RichContentPlaceModel.toJson(writer, customScalarAdapters, value.richContentPlaceModel)
        }
    }

    object Data : Adapter<com.galrotra.supergraph.ByCategoryQuery.Data> {
        val RESPONSE_NAMES: List<String> = listOf("places")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.ByCategoryQuery.Data {
            var _places: List<com.galrotra.supergraph.ByCategoryQuery.Place?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // places itself must be present, while any entry may be null: [null] parses to
                    // a one-item list holding null.
                    0 -> _places = Place.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.ByCategoryQuery.Data(
                places = _places ?: missingField(reader, "places")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.ByCategoryQuery.Data) {
            writer.name("places")
            Place.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.places)
        }
    }
}

