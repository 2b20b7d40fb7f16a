/*
 * Converts between JSON and SnowRouteFavoriteModel, reading the root's sixteen keys into locals
 * and building the model once its object ends. Each photo goes through a plain object adapter.
 * richPlace goes through a buffered obj(true) wrapper, because RichPlace reads its object twice:
 * once for __typename and again, after rewind, through the RichContentPlacePreview fragment
 * adapter. location is read by pointAdapter and purpose by SnowRoutePurpose_ResponseAdapter, each
 * wrapped in nullable(). toJson writes the keys in RESPONSE_NAMES order, null values included.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.fragment.RichContentPlacePreviewImpl_ResponseAdapter
import com.galrotra.supergraph.type.adapter.SnowRoutePurpose_ResponseAdapter

object SnowRouteFavoriteModelImpl_ResponseAdapter {
    object Photo : Adapter<com.galrotra.supergraph.fragment.SnowRouteFavoriteModel.Photo> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "url", "id")

        /**
         * url is optional and __typename and id are required. Example:
         * {"__typename":"Photo","id":"p1","url":null} gives url = null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowRouteFavoriteModel.Photo {
            var __typename: String? = null
            var _url: String? = null
            var _id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.fragment.SnowRouteFavoriteModel.Photo(
                __typename = __typename ?: missingField(reader, "__typename"),
                url = _url,
                id = _id ?: missingField(reader, "id")
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.SnowRouteFavoriteModel.Photo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    object RichPlace : Adapter<com.galrotra.supergraph.fragment.SnowRouteFavoriteModel.RichPlace> {
        /**
         * Only __typename is matched here. The fragment adapter reads the remaining keys after the
         * rewind.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * The loop reads __typename and rewind() returns to the start of the same object.
         * RichContentPlacePreview.fromJson then reads its own fields from it. The rewind needs the
         * buffered reader supplied by RichPlace.obj(true) at the call site.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowRouteFavoriteModel.RichPlace {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Placed after the loop has consumed the object, so the fragment adapter starts again
            // from the object's first key.
            reader.rewind()
            val _richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)

            return com.galrotra.supergraph.fragment.SnowRouteFavoriteModel.RichPlace(
                __typename = __typename ?: missingField(reader, "__typename"),
                richContentPlacePreview = _richContentPlacePreview
            )
        }

        /**
         * The fragment's keys are written into the same open object right after __typename, not
         * under a key of their own.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.SnowRouteFavoriteModel.RichPlace) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
        }
    }

    object SnowRouteFavoriteModel : Adapter<com.galrotra.supergraph.fragment.SnowRouteFavoriteModel> {
        /**
         * Sixteen names; branches 0 to 15 below map to these positions, so the list and the when
         * must change together.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "name", "purpose", "atesRating", "slopeMax", "description", "elevationGain", "elevationLoss", "elevationMax", "elevationMin", "elevationNetGain", "length", "location", "photos", "richPlace")

        /**
         * Only __typename, id and photos are required. Every numeric field is a nullable Double
         * except atesRating, which is a nullable Int, and absent keys leave them null. Example:
         * {"__typename":"SnowRoute","id":"s1","photos":[]} builds a model with an empty photo
         * list, richPlace = null and every other field null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.SnowRouteFavoriteModel {
            var __typename: String? = null
            var _id: String? = null
            var _name: String? = null
            var _purpose: com.galrotra.supergraph.type.SnowRoutePurpose? = null
            var _atesRating: Int? = null
            var _slopeMax: Double? = null
            var _description: String? = null
            var _elevationGain: Double? = null
            var _elevationLoss: Double? = null
            var _elevationMax: Double? = null
            var _elevationMin: Double? = null
            var _elevationNetGain: Double? = null
            var _length: Double? = null
            var _location: com.mapbox.geojson.Point? = null
            var _photos: List<com.galrotra.supergraph.fragment.SnowRouteFavoriteModel.Photo>? = null
            var _richPlace: com.galrotra.supergraph.fragment.SnowRouteFavoriteModel.RichPlace? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _purpose = SnowRoutePurpose_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    4 -> _atesRating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _slopeMax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> _elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    8 -> _elevationLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    9 -> _elevationMax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    10 -> _elevationMin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    11 -> _elevationNetGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    12 -> _length = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // pointAdapter is used without obj(), so it gets the raw value at this key and
                    // parses it itself. nullable() turns a JSON null into a null location.
                    13 -> _location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // No nullable() here, so photos must be an array; a missing key is caught by
                    // missingField below.
                    14 -> _photos = Photo.obj().list().fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the richPlace object so RichPlace.fromJson can rewind it.
                    // nullable() is outermost, so a JSON null gives null before any buffering
                    // happens.
                    15 -> _richPlace = RichPlace.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return com.galrotra.supergraph.fragment.SnowRouteFavoriteModel(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                name = _name,
                purpose = _purpose,
                atesRating = _atesRating,
                slopeMax = _slopeMax,
                description = _description,
                elevationGain = _elevationGain,
                elevationLoss = _elevationLoss,
                elevationMax = _elevationMax,
                elevationMin = _elevationMin,
                elevationNetGain = _elevationNetGain,
                length = _length,
                location = _location,
                photos = _photos ?: missingField(reader, "photos"),
                richPlace = _richPlace
            )
        }

        /**
         * Mirrors fromJson key by key and writes each nullable field as JSON null instead of
         * leaving it out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.SnowRouteFavoriteModel) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("purpose")
            SnowRoutePurpose_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.purpose)
            writer.name("atesRating")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.atesRating)
            writer.name("slopeMax")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.slopeMax)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("elevationGain")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationGain)
            writer.name("elevationLoss")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationLoss)
            writer.name("elevationMax")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationMax)
            writer.name("elevationMin")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationMin)
            writer.name("elevationNetGain")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.elevationNetGain)
            writer.name("length")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.length)
            writer.name("location")
            pointAdapter.nullable().toJson(writer, customScalarAdapters, value.location)
            writer.name("photos")
            Photo.obj().list().toJson(writer, customScalarAdapters, value.photos)
            writer.name("richPlace")
            // Writing uses the same buffered, nullable wrapper as reading.
            RichPlace.obj(true).nullable().toJson(writer, customScalarAdapters, value.richPlace)
        }
    }
}

