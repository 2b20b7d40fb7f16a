/*
 * Converts the favorite hike route fragment between JSON and Kotlin objects for the Apollo client.
 * The top adapter reads each known key by its position in RESPONSE_NAMES and hands nested values
 * to the Photo, RichPlace, point and promotion-reason adapters. It checks required fields only
 * once the whole object has been read. RichPlace reads its object twice, first for __typename and
 * then through the RichContentPlacePreview adapter. Each toJson writes names and values only,
 * without opening or closing an object, so the caller must already be inside one.
 */
package com.galrotra.supergraph.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.mapbox.geojson.Point
import com.galrotra.core.supergraph.adapters.pointAdapter
import com.galrotra.supergraph.type.RoutePromotionReason
import com.galrotra.supergraph.type.URL
import com.galrotra.supergraph.type.adapter.RoutePromotionReason_ResponseAdapter

object HikeRouteFavoriteModelImpl_ResponseAdapter {
    /**
     * dependencies:
     * - RichContentPlacePreview
     * Fragments:
     * - HikeRouteFavoriteModel
     */
    object HikeRouteFavoriteModel : Adapter<com.galrotra.supergraph.fragment.HikeRouteFavoriteModel> {
        /**
         * Indices in this list are the branch numbers in fromJson, so adding, removing or
         * reordering a name means changing the matching when branch, or values land in the wrong
         * variable.
         */
        val RESPONSE_NAMES = listOf<String>(
      "__typename", "id", "name", "description", "difficultyScore", "elevationGain", "elevationLoss",
      "elevationMax", "elevationMin", "elevationNetGain", "length", "location", "photos", "promotionReasons",
      "richPlace"
        )

        /**
         * Each field starts as null and is set only when its key appears; for example "length"
         * sits at index 10 and so fills length. Any selectName result not matched by a branch ends
         * the loop.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.HikeRouteFavoriteModel {
            var __typename: String? = null
            var id: String? = null
            var name: String? = null
            var description: String? = null
            var difficultyScore: Double? = null
            var elevationGain: Double? = null
            var elevationLoss: Double? = null
            var elevationMax: Double? = null
            var elevationMin: Double? = null
            var elevationNetGain: Double? = null
            var length: Double? = null
            var location: Point? = null
            var photos: List<com.galrotra.supergraph.fragment.HikeRouteFavoriteModel.Photo>? = null
            var promotionReasons: List<RoutePromotionReason>? = null
            var richPlace: com.galrotra.supergraph.fragment.HikeRouteFavoriteModel.RichPlace? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> difficultyScore = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    5 -> elevationGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    6 -> elevationLoss = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    7 -> elevationMax = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    8 -> elevationMin = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    9 -> elevationNetGain = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    10 -> length = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() lets a JSON null through as null instead of handing it to
                    // pointAdapter.
                    11 -> location = pointAdapter.nullable().fromJson(reader, customScalarAdapters)
                    // photos has no nullable() wrapper, so the list itself is expected as an
                    // array, and each element is read as a full Photo object through obj().
                    12 -> photos = Photo.obj().list().fromJson(reader, customScalarAdapters)
                    // The list as a whole may be null, but its entries pass through the enum
                    // adapter without nullable(), so each entry is expected to be a value.
                    13 -> promotionReasons = RoutePromotionReason_ResponseAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the nested object so RichPlace.fromJson can rewind and
                    // read it a second time.
                    14 -> richPlace = RichPlace.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename, id and photos are required; if any was never set, missingField raises an
            // error naming that key instead of building a partial object. For input
            // {"__typename":"Route","id":"7"} the read fails on "photos", while the absent name or
            // length simply stay null.
            return com.galrotra.supergraph.fragment.HikeRouteFavoriteModel(
                __typename = __typename ?: missingField(reader, "__typename"),
                id = id ?: missingField(reader, "id"),
                name = name,
                description = description,
                difficultyScore = difficultyScore,
                elevationGain = elevationGain,
                elevationLoss = elevationLoss,
                elevationMax = elevationMax,
                elevationMin = elevationMin,
                elevationNetGain = elevationNetGain,
                length = length,
                location = location,
                photos = photos ?: missingField(reader, "photos"),
                promotionReasons = promotionReasons,
                richPlace = richPlace
            )
        }

        /**
         * The wrappers used here mirror those in fromJson field by field, so changing how a field
         * is read means changing its write as well.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.galrotra.supergraph.fragment.HikeRouteFavoriteModel,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("difficultyScore")
            NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.difficultyScore)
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
            writer.name("promotionReasons")
            RoutePromotionReason_ResponseAdapter.list().nullable().toJson(writer, customScalarAdapters, value.promotionReasons)
            writer.name("richPlace")
            // Written with the same buffered, nullable wrapper as on read, so a null richPlace is
            // written as JSON null.
            RichPlace.obj(true).nullable().toJson(writer, customScalarAdapters, value.richPlace)
        }
    }

    /**
     * Reads one photo entry of the route; __typename and id are required and url is optional.
     */
    object Photo : Adapter<com.galrotra.supergraph.fragment.HikeRouteFavoriteModel.Photo> {
        val RESPONSE_NAMES = listOf<String>(
      "__typename", "url", "id"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.HikeRouteFavoriteModel.Photo {
            var __typename: String? = null
            var url: String? = null
            var id: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // url goes through whatever adapter customScalarAdapters has registered for
                    // the URL scalar type, typed as String; nullable() lets a JSON null through
                    // without calling it.
                    1 -> url = customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().fromJson(reader, customScalarAdapters)
                    2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.galrotra.supergraph.fragment.HikeRouteFavoriteModel.Photo(
                __typename = __typename ?: missingField(reader, "__typename"),
                url = url,
                id = id ?: missingField(reader, "id")
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.galrotra.supergraph.fragment.HikeRouteFavoriteModel.Photo,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("url")
            // Uses the same registered URL adapter as on read, so a url is converted by one
            // adapter in both directions.
            customScalarAdapters.responseAdapterFor<String>(URL.type).nullable().toJson(writer, customScalarAdapters, value.url)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * dependencies:
     * - RichContentPlacePreview
     */
    object RichPlace : Adapter<com.galrotra.supergraph.fragment.HikeRouteFavoriteModel.RichPlace> {
        /**
         * Only __typename is read directly; every other key of the object is left for the
         * RichContentPlacePreview adapter.
         */
        val RESPONSE_NAMES = listOf<String>(
      "__typename"
        )

        /**
         * The first pass picks up __typename and runs to the end of the object. rewind() then
         * returns the reader to the start of this object so the RichContentPlacePreview adapter
         * can parse all of its fields from the same data, which is why the parent reads richPlace
         * through obj(true).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.galrotra.supergraph.fragment.HikeRouteFavoriteModel.RichPlace {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            reader.rewind()
            val richContentPlacePreview = RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.fromJson(reader, customScalarAdapters)
            // The __typename check runs after the fragment has been parsed, so a missing key fails
            // only once RichContentPlacePreview has read the object.
            return com.galrotra.supergraph.fragment.HikeRouteFavoriteModel.RichPlace(
                __typename = __typename ?: missingField(reader, "__typename"),
                richContentPlacePreview = richContentPlacePreview
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            `value`: com.galrotra.supergraph.fragment.HikeRouteFavoriteModel.RichPlace,
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // The fragment's fields go into the same JSON object right after __typename, under no
            // name of their own, matching how fromJson reads them from that object.
            RichContentPlacePreviewImpl_ResponseAdapter.RichContentPlacePreview.toJson(writer, customScalarAdapters, value.richContentPlacePreview)
        }
    }
}
