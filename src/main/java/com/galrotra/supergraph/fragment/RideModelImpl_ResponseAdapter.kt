/*
 * Converts the RideModel fragment and its nested Photo entries between GraphQL JSON responses and
 * Kotlin objects through Apollo's Adapter interface. Each fromJson loops over the object's keys,
 * matches them against RESPONSE_NAMES, keeps each value in a nullable local, and stops once
 * selectName reports no further match. Required fields then go through missingField. RideModel
 * hands each photos element to the Photo adapter and its enum fields to the type adapters. Both
 * toJson methods write fields in the same order as their RESPONSE_NAMES.
 */
@file:Suppress("DEPRECATION", "RedundantVisibilityModifier", "unused", "RemoveRedundantQualifierName", "LocalVariableName", "PropertyName", "NAME_SHADOWING")

package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.galrotra.supergraph.type.adapter.OffroadTrailWidthClass_ResponseAdapter
import com.galrotra.supergraph.type.adapter.OffroadVehicleLegalClass_ResponseAdapter

object RideModelImpl_ResponseAdapter {
    object Photo : Adapter<com.galrotra.supergraph.fragment.RideModel.Photo> {
        /**
         * The position of each name is the index selectName returns, so branches 0 to 3 below
         * depend on this order; reordering the list means renumbering the when branches.
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "url", "order")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RideModel.Photo {
            var __typename: String? = null
            var _id: Any? = null
            var _url: String? = null
            var _order: Int? = null
            // Keys may arrive in any order. A name seen twice overwrites the earlier value,
            // because each branch simply reassigns its local.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = AnyAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
                    // IntAdapter rejects null, so order must be a present integer, unlike the
                    // nullable year in RideModel.
                    3 -> _order = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // missingField throws when a required key never appeared. For example, a photo object
            // without "url" fails the whole parse instead of yielding a partial Photo.
            return com.galrotra.supergraph.fragment.RideModel.Photo(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                url = _url ?: missingField(reader, "url"),
                order = _order ?: missingField(reader, "order")
            )
        }

        /**
         * Only the name/value pairs are written here, with no beginObject or endObject. When Photo
         * is used through obj(), as in RideModel's photos, the wrapper supplies the surrounding
         * braces.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RideModel.Photo) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            AnyAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.url)
            writer.name("order")
            IntAdapter.toJson(writer, customScalarAdapters, value.order)
        }
    }

    object RideModel : Adapter<com.galrotra.supergraph.fragment.RideModel> {
        /**
         * Index i in this list corresponds to branch i in fromJson, from 0 for "__typename" to 10
         * for "photos".
         */
        val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "make", "model", "year", "nickname", "offroadVehicleLegalClass", "offroadTrailWidthClasses", "surfaceTypes", "description", "photos")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.RideModel {
            var __typename: String? = null
            var _id: Any? = null
            var _make: String? = null
            var _model: String? = null
            var _year: Int? = null
            var _nickname: String? = null
            var _offroadVehicleLegalClass: com.galrotra.supergraph.type.OffroadVehicleLegalClass? = null
            // Elements may be null but the list itself is required; see the missingField check in
            // the constructor call.
            var _offroadTrailWidthClasses: List<com.galrotra.supergraph.type.OffroadTrailWidthClass?>? = null
            var _surfaceTypes: List<String>? = null
            var _description: String? = null
            var _photos: List<com.galrotra.supergraph.fragment.RideModel.Photo>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> _id = AnyAdapter.fromJson(reader, customScalarAdapters)
                    2 -> _make = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> _model = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> _year = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> _nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> _offroadVehicleLegalClass = OffroadVehicleLegalClass_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    7 -> _offroadTrailWidthClasses = OffroadTrailWidthClass_ResponseAdapter.nullable().list().fromJson(reader, customScalarAdapters)
                    8 -> _surfaceTypes = StringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    9 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // obj() wraps Photo's field-only adapter in object braces, and each array
                    // element is then read by Photo.fromJson. The whole array may be null.
                    10 -> _photos = Photo.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Only __typename, id and offroadTrailWidthClasses are enforced. Every other field
            // stays null when its key is absent or its JSON value is null.
            return com.galrotra.supergraph.fragment.RideModel(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = _id ?: missingField(reader, "id"),
                make = _make,
                model = _model,
                year = _year,
                nickname = _nickname,
                offroadVehicleLegalClass = _offroadVehicleLegalClass,
                offroadTrailWidthClasses = _offroadTrailWidthClasses ?: missingField(reader, "offroadTrailWidthClasses"),
                surfaceTypes = _surfaceTypes,
                description = _description,
                photos = _photos
            )
        }

        /**
         * Every field is written, even when its value is null. The output therefore always carries
         * all eleven keys in RESPONSE_NAMES order, and fromJson can read it back.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.galrotra.supergraph.fragment.RideModel) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            AnyAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("make")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.make)
            writer.name("model")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.model)
            writer.name("year")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.year)
            writer.name("nickname")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
            writer.name("offroadVehicleLegalClass")
            OffroadVehicleLegalClass_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.offroadVehicleLegalClass)
            writer.name("offroadTrailWidthClasses")
            OffroadTrailWidthClass_ResponseAdapter.nullable().list().toJson(writer, customScalarAdapters, value.offroadTrailWidthClasses)
            writer.name("surfaceTypes")
            StringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.surfaceTypes)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("photos")
            // Each photo goes through the obj() wrapper, which adds the braces that Photo.toJson
            // leaves out. A null photos list is written as JSON null.
            Photo.obj().list().nullable().toJson(writer, customScalarAdapters, value.photos)
        }
    }
}

